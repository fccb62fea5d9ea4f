/*
 * Wraps a BookShelf with reading progress and a list of nested entries of the same type.
 */
package app.model

data class ExtendBookShelf(
    val bookShelf: BookShelf,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String?,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long,
    val list: List<ExtendBookShelf> = ArrayList()
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var localIndex: Int = 0
}
