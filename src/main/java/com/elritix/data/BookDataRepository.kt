/*
 * Implements BookRepository by sending each book operation to the stores held by the shared
 * session: the network API, the local database, and key-value caches that include MMKV. Reads come
 * back as RxJava Single or Flowable streams; several are deferred onto the io scheduler and passed
 * through exception transformers. Network results the app keeps, such as shelf books,
 * subscriptions and paragraph comment counts, are written to the database or cache in doOnSuccess
 * before they move downstream. Most calls key their data by session.getUserId(), read when the
 * method runs or, inside defer, when the stream is subscribed, so data follows the user signed in
 * at that moment.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.common.transform.CompletableExceptionTransformer
import com.elritix.common.transform.FlowableCache
import com.elritix.common.transform.SingleExceptionTransformer
import com.elritix.data.database.UserTransaction
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import app.model.BatchSubscribeInfo
import com.elritix.data.network.model.BookFreeInfoModel as BookFreeInfo
import app.model.HistoryOp
import app.model.Subscription
import app.entity.HistoryOp as HistoryOpEntity
import app.entity.ReadingStatisticEntity
import app.entity.SubscribeIdsEntity
import extension.fromJsonList
import extension.toBookEntity
import extension.toJsonList
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.toSubscription
import org.json.JSONObject
import repository.BookRepository
import a0.HashUtils
import kotlin.math.min

/**
 * Holds no mutable state of its own; every method reaches storage through session.
 */
class BookDataRepository(val session: BookShelfDataSources) : BookRepository {

    /**
     * Freshness window for cached paragraph comment counts: 30 × 60 × 1000 = 1,800,000 ms.
     */
    val cacheExpiryMillis = 30 * 60 * 1000L // 30 minutes
    /**
     * Key under which getCachedChapterIds registers its FlowableCache.
     */
    val cachedChapterIdsKey = "cached_chapter_ids"

    /** The user's library row of the book is marked favorite, after the server took it into the collection. */
    fun update(bookId: Int) = session.database.saveFavorite(session.getUserId(), bookId)

    companion object {
        /** The paragraph comment counts of a chapter, for IdAllocationTask's kind 1. */
        @JvmStatic
        fun getParagraphComments(repository: BookDataRepository, bookId: Int, chapterId: Int) =
            repository.getParagraphComments(bookId, chapterId)
    }

    /**
     * The identity map only widens the result to Single<*>; the same pattern recurs below.
     */
    override fun rewardTopThree(bookId: Int): Single<*> {
        return session.network.api.rewardTopThree(bookId)
            .map { it }
    }

    override fun getBookHistorys(): Flowable<*> {
        val userId = session.getUserId()
        // The user id is fixed when this method is called, not when the Flowable is subscribed.
        return session.database.manager.db.extendBookDao().observeRecentByUid(userId)
            .map { it }
    }

    override fun getBookRewardList(
        bookId: Int,
        chapterId: Int
    ): Single<*> {
        // Requests page 1 with 15 entries, so only that first page is reachable through this
        // method.
        return session.network.api.getBookRewardList(bookId, 1, 15, chapterId)
            .map { it }
    }

    override fun getBookRewardRanking(bookId: Int): Single<*> {
        // Limits the ranking to 20 entries.
        return session.network.api.getBookRewardRanking(bookId, 20)
            .map { it }
    }

    override fun postBookScore(
        bookId: Int,
        chapterId: Int
    ): Single<*> {
        // Sends 0 as the middle argument, between the book and chapter ids.
        return session.network.api.postBookScore(bookId, 0, chapterId)
            .map { it }
    }

    override fun getBookBatchShelf(
        bookIds: IntArray,
        updateCheck: Boolean
    ): Single<List<Int>> {
        // Books are saved in doOnSuccess before the map turns them into ids, and updateCheck is
        // forwarded to saveBooks unchanged; for example, models with ids 7 and 9 are stored and
        // then [7, 9] is emitted.
        val single = session.network.getBookBatchShelf(bookIds)
            .doOnSuccess { models: List<BookModel> ->
                val database = session.database
                database.saveBooks(models.map { toBookEntity(it) }, updateCheck)
            }
            .map { models -> models.map { it.id } }
        return androidx.recyclerview.widget.d_2.d(single)
    }

    /**
     * Same stream as getSubscriptionChapterIds, including its database writes.
     */
    fun getBookSubscription(bookId: Int): Single<Subscription> = getSubscriptionChapterIds(bookId)

    /**
     * The book's chapters, from the cache unless [forceRefresh].
     */
    @Suppress("UNCHECKED_CAST")
    fun getCatalog(bookId: Int, forceRefresh: Boolean): Single<List<app.model.Chapter>> =
        Single.defer(BookCallable(bookId, 1, this, forceRefresh)).subscribeOn(Schedulers.io()) as Single<List<app.model.Chapter>>

    /**
     * Reads the chapter's counts as JSON from an MMKV instance for the book, keyed by chapter id,
     * and the fetch time from a separate per-user cache key. Both must be present and fresh;
     * otherwise the server is asked and the result saved. Wrapping the work in defer makes the
     * cache read happen on each subscription, on the io thread.
     */
    fun getParagraphComments(
        bookId: Int,
        chapterId: Int
    ): Single<Map<String, Int>> {
        return Single.defer<Map<String, Int>> {
            val cache = session.cache
            val userId = session.getUserId()
            val json = MMKV.mmkvWithID("book:$bookId:chapter:paragraph")
                .decodeString(chapterId.toString())
            // A missing or empty JSON string yields time 0 and no map, which forces a network
            // fetch.
            val cached: Pair<Long, Map<String, Int>?> = if (json.isNullOrEmpty()) {
                Pair(0L, null)
            } else {
                val commentsTime = cache.getLong("book:$bookId:chapter:$chapterId:comments_time:$userId")
                // LinkedHashMap keeps the key order of the JSON object.
                val comments = LinkedHashMap<String, Int>()
                val jsonObject = JSONObject(json)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Each value is cast to Int; a value of another JSON type makes the cast throw
                    // inside defer, so the error is delivered down the Single.
                    comments[key] = jsonObject.get(key) as Int
                }
                Pair(commentsTime, comments)
            }
            // Example: counts saved at time T are still used at T + 1,800,000 ms and fetched again
            // one millisecond later, because the check uses >=.
            val (time, comments) = cached
            // Cached comment counts are used only while they are fresh enough
            if (HashUtils.isValidTimestamp(time) && time + cacheExpiryMillis >= System.currentTimeMillis() && comments != null) {
                Single.just(comments)
            } else {
                // The cached entry is replaced only when the fetch succeeds; a failed fetch leaves
                // the old entry in place.
                androidx.appcompat.app.c0_2.h(session.network.api.getParagraphComments(bookId, chapterId))
                    .doOnSuccess { session.cache.saveParagraphComments(bookId, chapterId, it) }
            }
        }
            .subscribeOn(Schedulers.io())
            .compose(SingleExceptionTransformer())
    }

    override fun getSubscriptionChapterIds(bookId: Int): Single<Subscription> {
        // Signed-out users (id 0 or below) get a subscription built from a default model, with no
        // network call and no database write.
        if (session.getUserId() <= 0) {
            return Single.just(toSubscription(BookSubscriptionModel()))
        }
        return androidx.appcompat.app.c0_2.h(session.network.api.getSubscriptionChapterIds(bookId, true))
            .doOnSuccess { model: BookSubscriptionModel ->
                if (model.wholeSubscription) {
                    val database = session.database
                    val userId = session.getUserId()
                    val dao = database.subscriptionDao()
                    // For a whole-book subscription, the user's rows for this book are deleted and
                    // replaced by a single entity carrying 0 and true, so no per-chapter rows
                    // remain beside it.
                    dao.delete(bookId, userId)
                    dao.insert(SubscribeIdsEntity(bookId, 0, true, userId))
                } else {
                    val database = session.database
                    val userId = session.getUserId()
                    // Per-chapter ids go to saveSubscribedChapters; the user id is read again
                    // here, when the response arrives.
                    database.saveSubscribedChapters(model.chapterIds, userId, bookId)
                }
            }
            .map { toSubscription(it) }
    }

    fun observeBook(bookId: Int): Flowable<*> {
        // BUFFER queues every emission from BookFlowableSource when the subscriber is slower, so
        // none are dropped.
        return Flowable.create(BookFlowableSource(this, bookId), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
    }

    fun getHistoryBook(bookId: Int): Flowable<*> {
        val userId = session.getUserId()
        return session.database.manager.db.extendBookDao().observeByBookAndUid(userId, bookId)
            .map { it }
    }

    override fun getBookInfo(
        bookId: Int,
        isOnlyCache: Boolean
    ): Single<*> {
        // getBookDetail differs only by passing 1 instead of 0 to BookInfoCallable; isOnlyCache is
        // passed through.
        return Single.defer(BookInfoCallable(bookId, 0, this, isOnlyCache))
            .subscribeOn(Schedulers.io())
    }

    override fun getBookDetail(
        bookId: Int,
        isOnlyCache: Boolean
    ): Single<*> {
        return Single.defer(BookInfoCallable(bookId, 1, this, isOnlyCache))
            .subscribeOn(Schedulers.io())
    }

    override fun getBatchSubscribeInfo(
        bookId: Int,
        chapterIds: IntArray
    ): Single<BatchSubscribeInfo> {
        val single = session.network.api.getBatchSubscribeInfo(
            ChapterBatchModel(
                bookId,
                chapterIds
            )
        )
            .map { it }
        return androidx.recyclerview.widget.d_2.d(single)
    }

    fun saveReadingStatistic(
        bookId: Int,
        readingDuration: Int
    ) {
        // Takes the last logged-in user from the database rather than from session.getUserId(),
        // falling back to 0 when none is stored.
        val userId = session.database.manager.db.userDao().getLastLoginUser()?.uid ?: 0
        // min makes the recorded amount never exceed readingDuration.
        val realReadingDuration = min(readingDuration, (System.currentTimeMillis() / 1000 - bookId).toInt())
        val dao = session.database.manager.db.readingStatisticDao()
        val daily = dao.getReadingStatistic(userId, bookId)
        // The first report creates the row with both totals equal to the duration; later reports
        // add it to both, so 40 then 20 seconds gives total 60 and pending 60.
        if (daily == null) {
            dao.insertReadingStatistic(
                ReadingStatisticEntity(
                    bookId,
                    userId,
                    realReadingDuration,
                    realReadingDuration
                )
            )
        } else {
            dao.updateReadingStatistic(
                daily.copy(
                    totalTimeSeconds = daily.totalTimeSeconds + realReadingDuration,
                    pendingTimeSeconds = daily.pendingTimeSeconds + realReadingDuration
                )
            )
        }
    }

    fun getChapterContent(
        bookId: Int,
        chapterId: Int,
        reading: Boolean,
        offlineCache: Boolean
    ): Single<*> {
        // Overload that passes resetCache as false.
        return getChapterContent(bookId, chapterId, false, reading, offlineCache)
    }

    fun getChapterContent(
        bookId: Int,
        chapterId: Int,
        resetCache: Boolean,
        reading: Boolean,
        needCache: Boolean
    ): Single<*> {
        // Mode 0 of ChapterContentCallable, run on io, with errors passed through
        // SingleExceptionTransformer.
        return Single.defer(
            ChapterContentCallable(
                this,
                bookId,
                chapterId,
                resetCache,
                false,
                needCache,
                reading,
                0
            )
        )
            .subscribeOn(Schedulers.io())
            .compose(SingleExceptionTransformer())
    }

    fun fetchChapterContent(
        bookId: Int,
        chapterId: Int,
        resetCache: Boolean,
        offlineCache: Boolean,
        paragraphComment: Boolean,
        reading: Boolean
    ): Single<*> {
        // Mode 1 of the same callable, which also carries the paragraphComment flag.
        return Single.defer(
            ChapterContentCallable(
                this,
                bookId,
                chapterId,
                offlineCache,
                resetCache,
                reading,
                paragraphComment,
                1
            )
        )
            .subscribeOn(Schedulers.io())
            .compose(SingleExceptionTransformer())
    }

    fun getSimilarHotUnreadBook(
        bookId: Int,
        chapterId: Int
    ): Single<*> {
        session.cache.getPreference()
        return androidx.appcompat.app.c0_2.h(session.network.api.getSimilarHotUnreadBook(bookId, chapterId))
            .map { it }
    }

    override fun getDedicatedCouponPrize(
        paragraphId: Int,
        offset: Int
    ): Single<*> {
        return androidx.appcompat.app.c0_2.h(session.network.api.getDedicatedCouponPrize(paragraphId, offset))
            .map { it }
    }

    /**
     * Stores a history operation with a null id and -1 in its last two fields before removing the
     * local read record, so getHistoryRecords later returns it for this book.
     */
    override fun deleteHistory(bookId: Int) {
        val database = session.database
        val userId = session.getUserId()
        database.manager.db.historyOpDao().insert(HistoryOpEntity(null, userId, bookId, -1, -1))
        database.deleteReadRecord(userId, bookId)
    }

    fun saveCloudHistory(bookIds: ArrayList<String>): Single<*> {
        bookIds.toString()
        // The ids are sent together as one string array in a single request.
        return session.network.api.saveCloudHistory(
            HistoryCloudSave(bookIds.toTypedArray())
        )
            .doOnSuccess { bookIds.toString() }
            .map { it }
    }

    fun deleteCloudHistory(bookIds: ArrayList<String>): Single<*> {
        return session.network.api.deleteCloudHistory(
            HistoryCloudDelete(bookIds.toTypedArray())
        )
            .map { it }
    }

    override fun pullCloudHistory(
        lastId: Int,
        sign: String,
        time: String
    ): Single<*> {
        // The API takes the arguments in a different order: sign, lastId, time.
        return androidx.appcompat.app.c0_2.h(session.network.api.pullCloudHistory(sign, lastId, time))
            .map { it }
    }

    fun getBookAndExtension(bookId: Int): Single<*> {
        // The library DAO read runs inside map, on the io thread that delivers getBookInfo's
        // result; the pair holds the book and the user's library row.
        return getBookInfo(bookId, false)
            .map { book -> Pair(book, session.database.local.db.libraryDao().getByBookAndUid(session.getUserId(), bookId)) }
    }

    fun getBookFreeInfo(bookId: Int): Single<BookFreeInfo> {
        val single = session.network.api.getBookFreeInfo(bookId)
            .map { it }
        return androidx.recyclerview.widget.d_2.d(single)
    }

    override fun deleteBookData(bookId: Int) {
        val userId = session.getUserId()
        // Removes only the book row; cached chapter and paragraph data stay until clearBookCache.
        session.database.manager.db.bookDao().deleteBook(bookId)
    }

    override fun isNewBook2(chapterId: Int): Single<*> {
        return session.network.api.isNewBook2(chapterId)
            .map { it }
    }

    override fun deleteDownload(bookId: Int) {
        // The saved chapter list is first overwritten with an empty JSON list, then the user's
        // download row is deleted.
        saveDownloadChapters(bookId, emptyList())
        val userId = session.getUserId()
        session.database.manager.db.bookDownloadDao().deleteDownload(bookId, userId)
    }

    fun saveDownloadChapters(
        bookId: Int,
        chapters: List<Int>
    ) {
        val cache = session.cache
        val userId = session.getUserId()
        val moshi = cache.client.moshi()
        val json = toJsonList(moshi, Int::class.javaObjectType, chapters.map { it })
        // The key combines user and book, so user 5 and book 12 give download_chapters:5_12, the
        // same key getDownloadChapters reads.
        cache.putString("download_chapters:${userId}_$bookId", json)
    }

    override fun getLasePageBookInfo(bookId: Int): Single<*> {
        return androidx.recyclerview.widget.d_2.d(session.network.getLasePageBookInfo(bookId))
            .map { it }
    }

    fun getDownloadChapters(id: Int): List<Int> {
        val cache = session.cache
        val userId = session.getUserId()
        val str = cache.getString(
            "download_chapters:${userId}_$id",
            ""
        )
        // A blank or missing value, or JSON that parses to null, yields an empty list.
        return if (str.isBlank()) {
            emptyList()
        } else {
            fromJsonList(cache.client.moshi(), Int::class.javaObjectType, str)?.map { it } ?: emptyList()
        }
    }

    fun rxDownloadList(): Flowable<*> {
        val userId = session.getUserId()
        return session.database.manager.db.bookDownloadDao().observeDownloadsByUser(userId)
            .map { it }
    }

    override fun getReportInfo(bookId: Int): Single<*> {
        return session.network.api.getReportInfo(bookId)
            .map { it }
    }

    fun rxDownloadBookInfo(bookId: Int): Flowable<*> {
        val userId = session.getUserId()
        return session.database.manager.db.bookDownloadDao().observeDownload(bookId, userId)
            .map { it }
    }

    override fun getDedicatedCouponInfo(bookId: Int): Single<*> {
        return session.network.getDedicatedCouponInfo(bookId).map { it }
    }

    override fun searchBookScore(bookId: Int): Single<*> {
        return session.network.api.searchBookScore(bookId)
            .map { it }
    }

    override fun updateBookCollection(
        bookId: Int,
        collectionId: Int
    ): Completable {
        val completable = session.network.api.updateBookCollection(bookId, collectionId)
            .ignoreElement()
        val next = CompletableExceptionTransformer().transform(completable)
        // Errors are transformed before doOnComplete is attached, and RepositoryAction with 1 runs
        // only when the server call completes.
        return next.doOnComplete(RepositoryAction(this, 1))
    }

    override fun clearHistoryOperations() {
        val userId = session.getUserId()
        session.database.manager.db.historyOpDao().deleteByUid(userId)
    }

    fun getListChapterDownload(
        id: Int,
        gender: Int?
    ): Single<*> {
        return session.network.api.getListChapterDownload(id, gender)
            .map { it }
    }

    fun getCachedChapterIds(id: Int): Flowable<*> {
        return FlowableCache.create(cachedChapterIdsKey) {
            // Each key of the book's chapter cache is parsed as an Int, so a non-numeric key
            // throws NumberFormatException; null keys give an empty list.
            session.cache.client.chapterCache(id).allKeys()?.map { it.toInt() } ?: emptyList()
        }
    }

    fun reportReadingTime(
        bookId: Int,
        chapterId: Int,
        reading: Boolean
    ): Single<*> {
        // The reading time is saved to cache only when a success reaches doOnSuccess; a failure
        // stores nothing.
        return Single.defer(ChapterCountCallable(chapterId, bookId, this, reading))
            .subscribeOn(Schedulers.io())
            .compose(SingleExceptionTransformer())
            .doOnSuccess { session.cache.saveReadingTime(bookId, chapterId) }
            .map { it }
    }

    override fun batchSubscribe(
        chapterId: Int,
        bookId: IntArray
    ): Completable {
        val completable = session.network.api.batchSubscribe(
            ChapterBatchModel(
                chapterId,
                bookId,
                true,
                1
            )
        )
            .ignoreElement()
        // ChapterBatchAction is attached on completion before the exception transformer is
        // applied, so it runs only after the batch call succeeds.
        val withAction = completable.doOnComplete(ChapterBatchAction(this, chapterId, bookId))
        return CompletableExceptionTransformer().transform(withAction)
    }

    override fun clearBookCache(bookId: Int) {
        val cache = session.cache
        // Clears both the chapter and the paragraph caches of the book; database rows and download
        // records are kept.
        cache.client.chapterCache(bookId).clearAll()
        cache.client.paragraphCache(bookId).clearAll()
    }

    // One record per book, keeping the first operation found for it
    fun getHistoryRecords(): List<HistoryOp> {
        val userId = session.getUserId()
        return session.database.manager.db.historyOpDao().getByUid(userId)
            .distinctBy { it.bookId }
            .map { HistoryOp(it.id ?: 0L, it.bookId, it.chapterId, it.readTime) }
    }

    fun getReadLog(bookId: Int): Single<*> {
        return androidx.appcompat.app.c0_2.h(session.network.api.getReadLog(bookId))
            .map { it }
    }

    fun getReserveChapter(bookId: Int): Single<*> {
        return androidx.appcompat.app.c0_2.h(session.network.api.getReserveChapter(bookId))
            .map { it }
    }

    fun runUserTransaction() {
        val database = session.database
        val userId = session.getUserId()
        // UserTransaction runs inside one database transaction, so its writes commit or roll back
        // together.
        database.manager.db.runInTransaction(UserTransaction(database, userId))
    }

    fun saveReadPosition(
        bookId: Int,
        chapterId: Int,
        position: Int,
        offset: Int
    ) {
        // The user id moves to the second argument of saveReadPosition.
        session.database.saveReadPosition(bookId, session.getUserId(), chapterId, position, offset)
    }
}
