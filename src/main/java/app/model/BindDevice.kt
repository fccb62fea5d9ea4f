package app.model

/**
 * token [ID]
* is_bound [0]
 */

data class BindDevice (
    val isBound: Boolean,
    val token: String
)
