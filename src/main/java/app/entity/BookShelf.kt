package app.entity

import androidx.room.Embedded
import androidx.room.Entity

/**
 * 书架表, bookId <= 0 的行是文件夹
 */
@Entity(tableName = "book_shelf", primaryKeys = ["userId", "bookId", "folderName"])
data class BookShelf(
    @JvmField val userId: Int = 0,
    @JvmField val sectionId: Int = 0,
    @JvmField val bookStatus: Int = 0,
    @JvmField val bookUpdate: Long = 0,
    @JvmField val bookChapters: Int = 0,
    @JvmField val lastChapterId: Int = 0,
    @JvmField val lastChapterTitle: String = "",
    @JvmField val isGive: Int = 0,
    @JvmField val bookId: Int = 0,
    @JvmField val bookName: String = "",
    @JvmField val subClassName: String = "",
    @Embedded @JvmField val bookCover: BookCover? = null,
    @JvmField val badgeText: String = "",
    @JvmField val badgeColor: String = "",
    @JvmField val tId: String = "",
    @JvmField val folderName: String = "",
    @JvmField val orderFile: Float = 0f,
    @JvmField val order: Float = 0f,
    @JvmField val top: Int = 0,
    @JvmField val createTime: Long = 0,
    @JvmField val bookUpdateState: Boolean = false
)
