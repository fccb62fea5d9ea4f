/*
 * Reports a book, a chapter or a comment. A book report answers a Message, while chapter and
 * comment reports answer a ComplaintChapter.
 */
package repository

import app.model.ComplaintChapter
import app.model.Message
import io.reactivex.Single

interface BookReportRepository {
    fun reportBook(bookId: Int, type: String): Single<Message>

    fun reportChapter(bookId: Int, chapterId: Int, reason: Int): Single<ComplaintChapter>

    fun reportComment(commentId: Int, reason: Int): Single<ComplaintChapter>
}
