/*
 * Reads bookshelf items per user: one item as a Flowable, favorites as a list and recent items as
 * a Flowable.
 */
package bookshelf

import androidx.room.Dao
import app.entity.BookshelfItem
import io.reactivex.Flowable

@Dao
interface ExtendBookDao {
    fun observeByBookAndUid(uid: Int, bookId: Int): Flowable<BookshelfItem>

    fun getFavoritesByUid(uid: Int): ArrayList<BookshelfItem>

    fun observeRecentByUid(uid: Int): Flowable<List<BookshelfItem>>
}
