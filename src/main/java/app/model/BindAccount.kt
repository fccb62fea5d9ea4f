/*
 * An account binding, given as a platform string and a name.
 */
package app.model

data class BindAccount(
    val platform: String,
    val name: String
)
