/*
 * Immutable message record with an optional linked book, plus a mutable unread flag outside the
 * constructor.
 */
package app.model

data class DLMessage(
    val id: Int,
    val title: String,
    val content: String,
    val deepLink: String,
    val image: String,
    val dataType: Int,
    val dataId: Int,
    val readStatus: Int,
    val createTime: Long,
    val endTime: Long,
    val book: Book?
) {
    /**
     * Declared in the body, so equals, hashCode, toString and the generated copy ignore it.
     */
    var unread = true

    companion object {
        // Copy of the message with readStatus set to 1
        @JvmStatic
        fun copy(dlMessage: DLMessage): DLMessage {
            // Builds a fresh instance, so unread starts true again and book refers to the same
            // object.
            return DLMessage(
                dlMessage.id,
                dlMessage.title,
                dlMessage.content,
                dlMessage.deepLink,
                dlMessage.image,
                dlMessage.dataType,
                dlMessage.dataId,
                1,
                dlMessage.createTime,
                dlMessage.endTime,
                dlMessage.book
            )
        }
    }
}
