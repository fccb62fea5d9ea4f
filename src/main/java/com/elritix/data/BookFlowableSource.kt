package com.elritix.data

import app.model.Book
import converter.toBook
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Emits the stored book at once, then the server's copy; a failed fetch ends with its error only
 * when nothing was stored.
 */
class BookFlowableSource(val repository: BookDataRepository, val bookId: Int) : FlowableOnSubscribe<Book> {
    override fun subscribe(emitter: FlowableEmitter<Book>) {
        val stored = repository.session.database.local.db.bookDao().getBook(bookId)
        stored?.let { emitter.onNext(it.toBook()) }
        try {
            emitter.onNext(repository.getBookInfo(bookId, true).blockingGet() as Book)
            emitter.onComplete()
        } catch (e: Exception) {
            if (stored == null) emitter.tryOnError(e) else emitter.onComplete()
        }
    }
}
