/*
 * Holds a description string and an icon string for one privilege entry.
 */
package app.model

data class MemberPrivilege(
    val desc:String,
    val icon:String
)
