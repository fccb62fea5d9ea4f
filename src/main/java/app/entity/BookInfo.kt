package app.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 书籍信息表
 */
@Entity(tableName = "book")
data class BookInfo(
    @PrimaryKey @JvmField val bookId: Int = 0,
    @JvmField val name: String = "",
    @JvmField val chapterCount: Int = 0,
    @JvmField val authorName: String = "",
    @JvmField val authorId: Int = 0,
    @Embedded @JvmField val bookCover: BookCover? = null,
    @JvmField val caption: String = "",
    @JvmField val shortCaption: String = "",
    @JvmField val category: String = "",
    @JvmField val subcategory: String = "",
    @JvmField val lastChapterId: Int = 0,
    @JvmField val lastChapterTitle: String = "",
    @JvmField val chapterUpdateTime: Long = 0,
    @JvmField val voteNumber: Int = 0,
    @JvmField val readNumber: Int = 0,
    @JvmField val status: Int = 0,
    @JvmField val label: String = "",
    @JvmField val tags: String = "",
    @JvmField val wordCount: Int = 0,
    @JvmField val sectionId: Int = 0,
    @JvmField val entireSubscribe: Boolean = false,
    @JvmField val bookUpdateTime: Long = 0,
    @JvmField val chapterLatestUpdate: Long = 0,
    @JvmField val evaluation: String = "",
    @JvmField val bookUpdateState: Boolean = false,
    @JvmField val score: Float = 0f,
    @JvmField val bookTag: String = "",
    @JvmField val createTime: Long = 0,
    @JvmField val copyright: String = "",
    @JvmField val isOriginal: Int = 0,
    @JvmField val ageClass: String = "",
    @JvmField val authorHomeLink: String = "",
    @JvmField val totalPv: String = "",
    @JvmField val vipBookLabel: Int = 0,
    @JvmField val bookVip: Int = 0,
    @JvmField val isVipPreempt: Int = 0
)
