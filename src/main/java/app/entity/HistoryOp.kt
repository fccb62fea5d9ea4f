package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 阅读历史操作表, 待同步到云端
 */
@Entity(tableName = "history_op")
data class HistoryOp(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long? = null,
    @JvmField val uid: Int = 0,
    @JvmField val bookId: Int = 0,
    @JvmField val chapterId: Int = 0,
    @JvmField val readTime: Int = 0
)
