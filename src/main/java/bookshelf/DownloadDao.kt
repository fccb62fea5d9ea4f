/*
 * Room access to per-user book download rows, with Flowables that emit download state; the two
 * statements carry the fixed delete and the progress update.
 */
package bookshelf

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.entity.Download
import io.reactivex.Flowable

@Dao
interface DownloadDao {
    fun updateDownloadProgress(
        bookId: Int, userId: Int, downloadState: Int, downloadedChapterNum: Int, updateTime: Long, downloadingChapterNum: Int
    )

    fun observeDownload(bookId: Int, userId: Int): Flowable<Download>

    fun insertDownload(download: Download)

    fun getDownloadsByUser(userId: Int): ArrayList<Download>

    fun deleteDownload(bookId: Int, userId: Int)

    fun observeDownloadsByUser(userId: Int): Flowable<List<Download>>

    fun getDownload(bookId: Int, userId: Int): Download?
}

class DownloadDeleteStatement(db: RoomDatabase) : QueryStatement(db, "delete from download where bookId = ? and userId = ?")

/**
 * Binds the four values first and bookId and userId last, the reverse of updateDownloadProgress,
 * which takes the keys first.
 */
class DownloadUpdateStatement(db: RoomDatabase) : QueryStatement(
    db,
    "update download set downloadState = ?, downloadedChapterNum = ?, updateTime = ?, downloadingChapterNum = ? where bookId = ? and userId = ?"
)
