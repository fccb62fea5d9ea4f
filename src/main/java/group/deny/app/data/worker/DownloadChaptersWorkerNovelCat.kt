/*
 * start enqueues a one-time request with the book id and chapter ids. doWork passes them to
 * download, which runs synchronously on the worker thread and fetches the chapters one at a time.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.entity.BookCover
import app.entity.Download
import app.framework.common.injection.RepositoryProvider

/**
 * Downloads a book's chapters into the chapter cache (keyed by chapter id), keeping the download row's
 * state (2 running, 0 done) and counts (chapters kept / asked for); sAction 2 stops it after the current chapter.
 */
class DownloadChaptersWorkerNovelCat(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // Missing input gives book 0 and no chapters; success is returned whenever download
        // returns.
        download(inputData.getInt("book_id", 0), inputData.getIntArray("chapter_ids")?.toList().orEmpty())
        return Result.success()
    }

    companion object {
        @Volatile
        var sAction = 0

        fun start(context: Context, bookId: Int, chapterIds: List<Int>) {
            // getInstance throws IllegalStateException when WorkManager has not been initialized,
            // so this path initializes it with a default configuration and asks again.
            val manager = try {
                WorkManager.getInstance(context)
            } catch (e: IllegalStateException) {
                WorkManager.initialize(context, Configuration.Builder().build())
                WorkManager.getInstance(context)
            }
            manager.enqueue(OneTimeWorkRequestBuilder<DownloadChaptersWorkerNovelCat>()
                .setInputData(workDataOf("book_id" to bookId, "chapter_ids" to chapterIds.toIntArray())).build())
        }

        fun download(bookId: Int, chapterIds: List<Int>) {
            // Clears a stop request left from an earlier run, so a stop only counts if it is sent
            // after this reset.
            sAction = 0
            val repository = RepositoryProvider.getBookRepository()
            val session = repository.session
            val dao = session.database.manager.db.bookDownloadDao()
            val userId = session.getUserId()
            val book = session.network.api.getBook(bookId).blockingGet()
            // Starts from the chapters already saved, so done.size counts every kept chapter, not
            // only this run's.
            val done = repository.getDownloadChapters(bookId).toMutableSet()
            dao.insertDownload(Download(userId, bookId, book.name, book.subclassName, BookCover(book.cover?.vert), 2, done.size,
                chapterIds.firstOrNull() ?: 0, System.currentTimeMillis(), chapterIds.size))
            val cache = session.cache.client.chapterCache(bookId)
            val adapter = session.cache.client.moshi().adapter(com.elritix.data.network.model.ChapterDetailModel::class.java)
            try {
                for (id in chapterIds) {
                    if (sAction == 2) break
                    val chapter = session.network.api.fetchChapterDetail(bookId, id, true, false).blockingGet().chapter
                    // A chapter that comes without its text (not bought) isn't kept.
                    if (chapter.content == null) continue
                    // Chapter ids are the cache keys as strings. A chapter downloaded again
                    // overwrites its entry and, since done is a set, is counted only once.
                    cache.encode(id.toString(), adapter.toJson(chapter))
                    done += id
                    repository.saveDownloadChapters(bookId, done.toList())
                    dao.updateDownloadProgress(bookId, userId, 2, done.size, System.currentTimeMillis(), chapterIds.size)
                }
            } finally {
                // Runs even when a fetch throws, so the row leaves state 2 with the count it
                // reached. Example: a failure on the fourth of five new chapters stores count =
                // earlier chapters + 3, with total 5.
                dao.updateDownloadProgress(bookId, userId, 0, done.size, System.currentTimeMillis(), chapterIds.size)
            }
        }
    }
}
