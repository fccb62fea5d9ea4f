package app.entity

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Embedded

/**
 * 阅读记录 + 书籍信息 (视图 extend_book)
 */
@DatabaseView(viewName = "extend_book", value = "SELECT * FROM library INNER JOIN book ON library.bookId = book.bookId")
data class BookshelfItem(
    @Embedded @JvmField val book: BookInfo,
    @ColumnInfo(name = "bookId:1") @JvmField val bookId: Int = 0,
    @JvmField val chapterId: Int = 0,
    @JvmField val chapterPosition: Int = 0,
    @JvmField val indexPosition: Int = 0,
    @JvmField val chapterTitle: String = "",
    @JvmField val readTime: Long = 0,
    @JvmField val favorite: Boolean = false,
    @JvmField val autoSubscribe: Boolean = false,
    @JvmField val favTime: Long = 0,
    @JvmField val isGive: Int = 0,
    @JvmField val uid: Int = 0,
    @JvmField val badgeText: String = "",
    @JvmField val badgeColor: String = "",
    @JvmField val firstChapterId: Int = 0
)
