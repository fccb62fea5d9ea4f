package com.elritix.data

import app.entity.BookInfo
import app.model.Book
import app.model.Chapter
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChapterModel
import converter.toBook
import converter.toBookInfo
import io.reactivex.Single
import mb.toSimpleChapter

/**
 * Stores a fetched book and the time it was stored.
 */
class BookDataRepositoryGetBookCallback1(val repository: BookDataRepository) : (BookModel) -> BookInfo {
    override fun invoke(model: BookModel): BookInfo {
        val session = repository.session
        val entity = model.toBookInfo()
        session.database.local.db.bookDao().insertBook(entity)
        session.cache.putLong("book:${model.id}:cached_at", System.currentTimeMillis())
        return entity
    }
}

/**
 * A failed fetch falls back to the stored book; without one the error goes on.
 */
class BookDataRepositoryGetBookFallback(val entity: BookInfo?) : (Throwable) -> Single<BookInfo> {
    override fun invoke(e: Throwable): Single<BookInfo> = entity?.let { Single.just(it) } ?: Single.error(e)
}

fun BookDataRepositoryGetBookEmpty(entity: BookInfo): Book = entity.toBook()

fun BookDataRepositoryGetBookCallback(entity: BookInfo): Book = entity.toBook()

fun bookCatalogCallback(repository: BookDataRepository, bookId: Int): (List<ChapterModel>) -> Unit =
    { repository.session.cache.saveChapterList(bookId, it) }

fun bookCatalogMapper(bookId: Int): (List<ChapterModel>) -> List<Chapter> = { list -> list.map { it.toSimpleChapter(bookId) } }

/**
 * On a network error a cached list is served; an empty one lets the error through.
 */
fun bookCatalogFallback(list: List<ChapterModel>, bookId: Int): (Throwable) -> Single<List<Chapter>> =
    { e -> if (list.isEmpty()) Single.error(e) else Single.just(bookCatalogMapper(bookId)(list)) }
