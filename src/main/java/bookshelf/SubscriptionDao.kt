package bookshelf

import androidx.room.RoomDatabase
import app.entity.SubscribeIdsEntity

/**
 * The chapters a user has unlocked per book; chapter 0 with entire set stands for the whole book.
 */
class SubscriptionDao(private val db: RoomDatabase) {
    fun insert(entity: SubscribeIdsEntity) = db.openHelper.writableDatabase.execSQL(
        "INSERT OR REPLACE INTO `subscribe_ids` (`bookId`,`chapterId`,`entire`,`userId`) VALUES (?,?,?,?)",
        arrayOf<Any>(entity.bookId, entity.chapterId, if (entity.entire) 1 else 0, entity.userId)
    )

    fun delete(bookId: Int, userId: Int) = db.openHelper.writableDatabase
        .execSQL("delete from subscribe_ids where bookId = ? and userId = ?", arrayOf<Any>(bookId, userId))
}
