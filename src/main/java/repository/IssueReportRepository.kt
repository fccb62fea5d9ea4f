/*
 * Sends a chapter issue report for a Message and stores a report key, which may be null.
 */
package repository

import app.model.Message
import io.reactivex.Single

interface IssueReportRepository {
    fun reportChapterIssues(bookId: Int, chapterId: Int, feedType: Int, feedContent: String, chapterErrorContent: String): Single<Message>

    fun cacheReportKey(key: String?)
}
