package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 书架操作表, 待同步到云端
 */
@Entity(tableName = "shelf_op")
data class ShelfOp(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long? = null,
    @JvmField val bookId: Int = 0,
    @JvmField val uid: Int = 0,
    @JvmField val op: Int = 0
)
