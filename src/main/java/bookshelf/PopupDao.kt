/*
 * Room access to popup entities: bulk or single insert, a Flowable per position, and a clear that
 * deletes every row.
 */
package bookshelf

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.entity.PopupActEntity
import io.reactivex.Flowable

@Dao
interface PopupDao {
    fun clearPopups()

    fun insertPopups(popups: ArrayList<PopupActEntity>)

    fun insertPopup(popup: PopupActEntity)

    fun getPopups(position: Int): Flowable<List<PopupActEntity>>
}

class PopupClearStatement(db: RoomDatabase) : QueryStatement(db, "delete from popupactentity")
