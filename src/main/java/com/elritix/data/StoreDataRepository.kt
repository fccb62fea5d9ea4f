/*
 * Store and channel data: single API calls whose results are mapped to app models, and two
 * Flowable recommend lists made by source objects on the IO scheduler. The handler and fallback
 * functions below take a FlowableEmitter of recommend models. A success is saved through
 * saveRecommends under a per-user key before it is emitted, and a failure either ends quietly over
 * a cached list or passes the error on.
 */
package com.elritix.data

import androidx.appcompat.app.c0_2
import app.book.model.SearchBook
import app.model.Book
import app.model.DiscoverChannel
import app.model.Pagination
import app.model.Recommend3
import app.model.SubRecommend
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.request.TagsSearchModel

import com.squareup.moshi.Types
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.ModelMappers
import repository.StoreRepository
import java.util.concurrent.TimeUnit

/**
 * The store's channel pages over the shared session.
 */
class StoreDataRepository(val session: CoreStore) : StoreRepository {
    /**
     * Thirty minutes in milliseconds, 1,800,000.
     */
    val cacheExpiryMillis: Long = TimeUnit.MINUTES.toMillis(30)
    val forceCacheExpiryMillis: Long = 0L

    override fun getDiscoverChannels(): Single<List<DiscoverChannel>> = c0_2.h(session.network.api.getDiscoverChannels())

    /**
     * BUFFER keeps every emitted list until the subscriber asks for it, and subscribeOn runs the
     * source's work on the IO scheduler.
     */
    override fun getStoreRecommends(typeId: Int?, forceRefresh: Boolean, sortType: Int): Flowable<List<Recommend3>> =
        Flowable.create(NewTypeStoreRecommendSource(typeId, this, forceRefresh, sortType), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io()).map(NewBooksMapper)

    override fun getChannelRecommends(channelId: String, typeId: Int?, forceRefresh: Boolean): Flowable<List<Recommend3>> =
        Flowable.create(ExclusiveRecommendSource(typeId, this, channelId, forceRefresh), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io()).map(NewBooksMapper)

    /**
     * A null section falls back to the cached current section, which reads as 0 when none was
     * saved.
     */
    override fun getChannelRecommend(channelId: String, section: Int?): Single<SubRecommend> =
        c0_2.h(session.network.api.getChannelRecommend(channelId, section ?: session.cache.currentSection()))
            .map { SubRecommend(it.title, it.recommends.map(ModelMappers::toRecommend3)) }

    override fun listChannelBooks(channelId: String, page: Int, size: Int): Single<List<Book>> =
        c0_2.h(session.network.api.listChannelBooks(channelId, page, size)).map { it.books.map(ModelMappers::toBook) }

    /**
     * A sectionId that is not a number is sent as null rather than failing.
     */
    override fun searchByTags(tag: String, sectionId: String?, offset: Int, limit: Int): Single<Pagination<SearchBook>> =
        c0_2.h(session.network.api.searchByTags(TagsSearchModel(tag, sectionId?.toIntOrNull(), offset, limit)))
            .map(com.elritix.data.search.SearchByTagsPage)

    /** Keys are the part after the language prefix and before the user id, as the sources read them. */
    fun saveRecommends(key: String, timeKey: String, list: List<StoreRecommendModel>) {
        // Example: prefix "en", key "store_recommend_new_type3" and user 42 give
        // "en:store_recommend_new_type3_42", and the time key holds the current time in
        // milliseconds.
        val cache = session.cache
        val prefix = cache.getKeyPrefix()
        val userId = session.getUserId()
        val adapter = cache.dataSource.getMoshi()
            .adapter<List<StoreRecommendModel>>(Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java))
        cache.putString("$prefix:${key}_$userId", adapter.toJson(list))
        cache.putLong("$prefix:${timeKey}_$userId", System.currentTimeMillis())
    }
}

/**
 * Saves before emitting, so the cache already holds the list when the subscriber gets it; typeId
 * and channelId in the key keep each type and channel apart.
 */
fun exclusiveRecommendHandler(
    repository: StoreDataRepository, typeId: Int, channelId: String, emitter: FlowableEmitter<List<StoreRecommendModel>>
): (List<StoreRecommendModel>) -> Unit = {
    repository.saveRecommends("exclusive_recommend_${typeId}_$channelId", "exclusive_recommend_time${typeId}_$channelId", it)
    emitter.onNext(it)
    emitter.onComplete()
}

/** A failure ends with the error only when no cached list can stand in; a forced refresh shows the cache it skipped. */
fun exclusiveRecommendFallback(
    cached: List<StoreRecommendModel>?, forceRefresh: Boolean, emitter: FlowableEmitter<List<StoreRecommendModel>>
): (Throwable) -> Unit = {
    if (cached.isNullOrEmpty()) {
        // tryOnError drops the error, instead of sending it to the global RxJava handler, when the
        // subscriber has already gone.
        emitter.tryOnError(it)
    } else {
        if (forceRefresh) emitter.onNext(cached)
        emitter.onComplete()
    }
}

fun newTypeRecommendHandler(
    repository: StoreDataRepository, typeId: Int, emitter: FlowableEmitter<List<StoreRecommendModel>>
): (List<StoreRecommendModel>) -> Unit = {
    repository.saveRecommends("store_recommend_new_type$typeId", "store_recommend_new_type_time$typeId", it)
    emitter.onNext(it)
    emitter.onComplete()
}

/**
 * Unlike the exclusive fallback, this one never emits the cached list and takes no forceRefresh
 * flag.
 */
fun newTypeRecommendFallback(
    cached: List<StoreRecommendModel>?, emitter: FlowableEmitter<List<StoreRecommendModel>>
): (Throwable) -> Unit = {
    if (cached.isNullOrEmpty()) emitter.tryOnError(it) else emitter.onComplete()
}
