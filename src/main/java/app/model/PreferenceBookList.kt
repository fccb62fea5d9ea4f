/*
 * Groups book, free-book and act lists with two page numbers and a list of integer class ids.
 */
package app.model

data class PreferenceBookList(
    val list:List<Book>,
    val freeList:List<FreeBook>,
    val acts:List<ActAll>,
    val likeBookPage:Int,
    val otherBookPage:Int,
    val currentClass:List<Int>
)
