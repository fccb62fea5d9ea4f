/*
 * Wraps a list of BindAccount entries in one immutable value.
 */
package app.model

data class BindMessage (
    val    accounts: List<BindAccount>
)
