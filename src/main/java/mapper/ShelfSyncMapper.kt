package mapper

import app.entity.BookShelf
import sync.BookShelfSyncItem

/**
 * The row count with one sync item per shelf row, folders included.
 */
fun List<BookShelf>.toSyncPair(): Pair<Int, List<BookShelfSyncItem>> = size to map {
    BookShelfSyncItem(
        bookId = it.bookId, tId = it.tId, folderName = it.folderName, order = it.order,
        orderFile = it.orderFile, top = it.top, createTime = it.createTime
    )
}
