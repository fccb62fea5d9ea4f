/*
 * Declares book data operations: rewards and rankings, history, info and detail loads,
 * subscriptions, coupons and local deletes. Many loads return Single<*> or Flowable<*>, so callers
 * must cast the emitted value. getBookInfo and getBookDetail take an isOnlyCache switch.
 * deleteHistory, deleteBookData, deleteDownload, clearHistoryOperations and clearBookCache return
 * Unit and give the caller no completion signal.
 */
package repository

import app.model.BatchSubscribeInfo
import app.model.Subscription
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface BookRepository {
    fun rewardTopThree(bookId: Int): Single<*>

    fun getBookHistorys(): Flowable<*>

    fun getBookRewardList(bookId: Int, chapterId: Int): Single<*>

    fun getBookRewardRanking(bookId: Int): Single<*>

    fun postBookScore(bookId: Int, chapterId: Int): Single<*>

    fun getBookBatchShelf(bookIds: IntArray, updateCheck: Boolean): Single<List<Int>>

    fun getSubscriptionChapterIds(bookId: Int): Single<Subscription>

    fun getBookInfo(bookId: Int, isOnlyCache: Boolean): Single<*>

    fun getBookDetail(bookId: Int, isOnlyCache: Boolean): Single<*>

    fun getBatchSubscribeInfo(bookId: Int, chapterIds: IntArray): Single<BatchSubscribeInfo>

    /**
     * The default returns getBatchSubscribeInfo's Single unchanged. This compiles only because
     * BatchSubscribeInfo is a SubscribeDetail, so implementers need only the batch method.
     */
    fun getSubscribeDetail(bookId: Int, chapterIds: IntArray): Single<app.model.SubscribeDetail> = getBatchSubscribeInfo(bookId, chapterIds)

    fun getDedicatedCouponPrize(paragraphId: Int, offset: Int): Single<*>

    fun deleteHistory(bookId: Int)

    fun pullCloudHistory(lastId: Int, sign: String, time: String): Single<*>

    fun deleteBookData(bookId: Int)

    fun isNewBook2(chapterId: Int): Single<*>

    fun deleteDownload(bookId: Int)

    fun getLasePageBookInfo(bookId: Int): Single<*>

    fun getReportInfo(bookId: Int): Single<*>

    fun getDedicatedCouponInfo(bookId: Int): Single<*>

    fun searchBookScore(bookId: Int): Single<*>

    fun updateBookCollection(bookId: Int, collectionId: Int): Completable

    fun clearHistoryOperations()

    fun batchSubscribe(chapterId: Int, bookId: IntArray): Completable

    fun clearBookCache(bookId: Int)
}
