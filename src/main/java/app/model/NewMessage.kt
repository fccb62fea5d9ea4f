/*
 * Immutable record for one message, with title, content, type, status, platform and add time.
 */
package app.model

data class NewMessage(
    val id: Int,
    val title: String,
    val content: String,
    val statusCode: String,
    val platform: Int,
    val addTime: Long,
    val type: Int,
    val status: Int,
    val eventId: String,
    val groupId: String
)
