/*
 * Wraps the generated ApiService so callers reach the backend through one object. The service is
 * created from NetworkConfig on first use, and setToken writes the token into that same config.
 * Most methods return the service's reactive result unchanged. getDedicatedCouponInfo reshapes its
 * reply, and the two purchase checks block until the reply arrives.
 */
package com.elritix.data.network

import com.elritix.common.network.NetworkConfig
import com.elritix.data.network.request.BookShelfPutModel
import io.reactivex.Flowable
import kb.ApiService
import model.DedicatedCouponInfo

/**
 * The backend API over one NetworkConfig; the token it sets goes out on every later call.
 */
class ApiClient(val config: NetworkConfig) {
    /**
     * lazy's default synchronized mode builds the service once, even when it is first reached from
     * several threads.
     */
    val api: ApiService by lazy { config.create(ApiService::class.java) }
    /**
     * service and userApi both return this same lazily built instance.
     */
    val service get() = api
    val userApi get() = api

    fun setToken(token: String) {
        config.token = token
    }

    /**
     * setAuthToken is another name for setToken.
     */
    fun setAuthToken(token: String) = setToken(token)

    fun getUser(userId: Int) = api.getUser(userId)

    fun getBook(bookId: Int) = api.getBook(bookId)

    fun fetchBooks(ids: IntArray) = api.fetchBooks(ids)

    fun getBookBatchShelf(bookIds: IntArray) = api.getBookBatchShelf(bookIds)

    fun fetchChapterDetail(bookId: Int, chapterId: Int, isBatch: Boolean, isAutoBuy: Boolean) =
        api.fetchChapterDetail(bookId, chapterId, isBatch, isAutoBuy)

    fun getLasePageBookInfo(bookId: Int) = api.getLasePageBookInfo(bookId)

    /**
     * Copies the reply into DedicatedCouponInfo and keeps only the cover's vert value, which is
     * empty when the book has no cover.
     */
    fun getDedicatedCouponInfo(bookId: Int) = api.getDedicatedCouponInfo(bookId).map {
        DedicatedCouponInfo(DedicatedCouponInfo.Book(it.book.id, it.book.name, DedicatedCouponInfo.Cover(it.book.cover?.vert.orEmpty())), it.coupon, it.isClaimed)
    }

    fun getProductInfoList(channel: String, source: String) = api.getProductInfoList(channel, source)

    /**
     * Wraps the books, the migrate flag and tid into one BookShelfPutModel request body.
     */
    fun putBookShelf(books: List<Any>, isMigrate: Boolean, tid: String) = api.putBookShelf(BookShelfPutModel(books, isMigrate, tid))

    /**
     * blockingGet waits on the calling thread and rethrows a failed request, so this must be
     * called off the main thread.
     */
    fun verifyPurchase(packageName: String, sku: String, purchaseToken: String, developerPayload: String?, userId: Int, signature: String?) =
        api.verifyPurchase(packageName, sku, purchaseToken, developerPayload, userId, signature).blockingGet()

    fun verifyPurchaseExtended(
        packageName: String, sku: String, purchaseToken: String, userId: Int, developerPayload: String?, signature: String?, extraData: String?
    ) = api.verifyPurchaseExtended(packageName, sku, purchaseToken, userId, developerPayload, signature, extraData).blockingGet()

    /**
     * The server time once, or nothing when the request fails.
     */
    fun observeServerTime(): Flowable<Long> =
        api.getServerTime().map { it.time }.toFlowable().onErrorResumeNext(Flowable.empty())
}
