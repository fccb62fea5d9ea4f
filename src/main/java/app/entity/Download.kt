package app.entity

import androidx.room.Embedded
import androidx.room.Entity

/**
 * 下载记录表
 */
@Entity(tableName = "download", primaryKeys = ["bookId", "userId"])
data class Download(
    @JvmField val userId: Int = 0,
    @JvmField val bookId: Int = 0,
    @JvmField val bookName: String = "",
    @JvmField val subClassName: String = "",
    @Embedded @JvmField val cover: BookCover? = null,
    @JvmField val downloadState: Int = 0,
    @JvmField val downloadedChapterNum: Int = 0,
    @JvmField val chapterId: Int = 0,
    @JvmField val updateTime: Long = 0,
    @JvmField val downloadingChapterNum: Int = 0
)
