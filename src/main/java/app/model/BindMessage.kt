package app.model

/**
 * accounts []
 */
data class BindMessage (
    val    accounts: List<String>
)
