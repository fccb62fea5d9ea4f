/*
 * Privilege with image, name and intro; redId is -1 when omitted.
 */
package app.model

data class Privilege(
    val redId: Int = -1,
    val imageUrl: String,
    val name: String,
    val intro: String
)
