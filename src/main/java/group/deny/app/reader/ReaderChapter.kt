package group.deny.app.reader

/** The text the reader shows for one chapter. */
data class ReaderChapter(val id: Int, val name: String, val content: String, val isFirst: Boolean, val sectionId: Int)
