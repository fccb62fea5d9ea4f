/*
 * Reader data built on BookDataRepository and the bookmark DAO: the book paired with the user's
 * saved reading place, a chapter turned into a ready or blocked state with links to its
 * neighbours, and bookmark reads and writes. The bookmark functions cast the DAO to
 * BookmarkDaoImpl and run SQL on its Room database directly. observe watches the bookmark table,
 * and delete asks the invalidation tracker to check for changes after its raw SQL, so observers
 * can see deletes made here.
 */
package com.elritix.data

import app.entity.Bookmark as BookmarkEntity
import app.model.Book
import app.model.BookExtension
import app.model.Chapter
import bookshelf.BookmarkDao
import bookshelf.BookmarkDaoImpl
import f2.ChapterBalance
import f2.ChapterBlocked
import f2.ChapterContent
import f2.ChapterLink
import f2.ChapterReady
import f2.ChapterState
import f2.UnlockHint
import io.reactivex.Flowable
import io.reactivex.Single
import androidx.room.RxRoom
import model.ChapterUnlockResult

/** The book with the reader's saved place in it. */
fun BookDataRepository.getBookWithExtension(bookId: Int, firstChapterId: Int): Single<app.model.BookShelfDataSources> =
    (getBookInfo(bookId, false) as Single<*>).map { book ->
        val row = session.database.local.db.libraryDao().getByBookAndUid(session.getUserId(), bookId)
        // Without a library row for this user and book, every reading field falls back to 0, an
        // empty title or false.
        app.model.BookShelfDataSources(
            book as Book, BookExtension(
                bookId, row?.chapterId ?: 0, row?.chapterPosition ?: 0, row?.indexPosition ?: 0, row?.chapterTitle ?: "", row?.readTime ?: 0,
                row?.favorite ?: false, row?.autoSubscribe ?: false, session.getUserId(), badgeText = "", badgeColor = "", firstChapterId = firstChapterId
            )
        )
    }

/**
 * A chapter's text from the cache or the API; a chapter the server does not open comes back blocked with its code.
 * The catalog gives its neighbours.
 */
fun BookDataRepository.getChapterState(bookId: Int, chapterId: Int, catalog: List<Chapter>, autoBuy: Boolean = false): Single<ChapterState> =
    fetchChapterContent(bookId, chapterId, false, true, false, autoBuy).map {
        val result = it as ChapterUnlockResult
        // index is -1 when chapterId is not in the catalog, and link then gives null on both sides
        // instead of pointing at the first chapter. Example: at index 0, link(-1) is null and
        // link(1) is the second chapter.
        val index = catalog.indexOfFirst { c -> c.id == chapterId }
        fun link(i: Int) = catalog.getOrNull(i)?.takeIf { index >= 0 }?.let { c -> ChapterLink(c.id, c.title) }
        val chapter = ChapterContent(
            result.chapter.id, result.chapter.bookId, result.chapter.title, result.chapter.content ?: "", link(index - 1), link(index + 1)
        )
        // A blocked chapter's hint carries the price twice, with the other numbers fixed at 1f and
        // 0; the balance is attached only when the response had one.
        if (result.success) ChapterReady(chapter) else ChapterBlocked(
            chapter, result.code, result.desc, UnlockHint(1f, "", result.price, 0, result.price, 0),
            result.balance?.let { b -> ChapterBalance(b.coins, b.points) }
        )
    }

fun BookmarkDao.update(bookId: Int, chapterId: Int, position: Int, userId: Int) = updateProgress(bookId, chapterId, position, userId)

/**
 * Reads every cursor row into an entity; use closes the cursor even when getColumnIndexOrThrow
 * throws for a missing column, and null strings become empty ones.
 */
private fun BookmarkDao.query(sql: String, vararg args: Any): List<BookmarkEntity> =
    (this as BookmarkDaoImpl).database.query(sql, args).use { c ->
        fun i(name: String) = c.getInt(c.getColumnIndexOrThrow(name))
        fun s(name: String) = c.getString(c.getColumnIndexOrThrow(name)).orEmpty()
        // generateSequence stops at the first null, which comes once moveToNext runs out of rows.
        generateSequence { if (c.moveToNext()) c else null }.map {
            BookmarkEntity(i("bookId"), i("chapterId"), i("chapterPosition"), i("indexPosition"), s("chapterTitle"), s("markDesc"),
                c.getLong(c.getColumnIndexOrThrow("createTime")), i("userId")).apply { id = i("id") }
        }.toList()
    }

fun BookmarkDao.delete(chapterId: Int) =
    (this as BookmarkDaoImpl).database.run {
        openHelper.writableDatabase.execSQL("delete from bookmark where chapterId = ?", arrayOf<Any>(chapterId))
        // Asks Room to check for table changes, which lets the observe Flowable query again after
        // this raw delete.
        invalidationTracker.refreshVersionsAsync()
    }

/**
 * page counts from 0: page 2 with perPage 20 skips 40 rows and returns rows 41 to 60, newest
 * first.
 */
fun BookmarkDao.load(bookId: Int, page: Int, perPage: Int) =
    query("select * from bookmark where bookId = ? order by createTime desc limit ? offset ?", bookId, perPage, page * perPage)

fun BookmarkDao.observe(bookId: Int, chapterId: Int): Flowable<List<BookmarkEntity>> =
    RxRoom.createFlowable((this as BookmarkDaoImpl).database, false, arrayOf("bookmark")) {
        // A chapterId of 0 or less means the whole book, newest first; the per-chapter query gives
        // no order.
        if (chapterId > 0) query("select * from bookmark where bookId = ? and chapterId = ?", bookId, chapterId)
        else query("select * from bookmark where bookId = ? order by createTime desc", bookId)
    }
