/*
 * Room row for one bookmark: its book, chapter, positions, title, note, creation time and user.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 书签表
 */
@Entity(tableName = "bookmark")
data class Bookmark(
    @JvmField val bookId: Int = 0,
    @JvmField val chapterId: Int = 0,
    @JvmField val chapterPosition: Int = 0,
    @JvmField val indexPosition: Int = 0,
    @JvmField val chapterTitle: String = "",
    @JvmField val markDesc: String = "",
    @JvmField val createTime: Long = 0,
    @JvmField val userId: Int = 0
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; Room fills it on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id: Int = 0
}
