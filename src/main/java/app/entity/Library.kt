package app.entity

import androidx.room.Entity

/**
 * 阅读记录表 (每个用户每本书一行)
 */
@Entity(tableName = "library", primaryKeys = ["bookId", "uid"])
data class Library(
    @JvmField val bookId: Int = 0,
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
