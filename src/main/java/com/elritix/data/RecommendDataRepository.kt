/*
 * Serves recommendation, book-store, genre, hot-list and "book_end" book data, mostly as single
 * network requests whose responses are mapped to domain models. getRecommendWithCache and
 * requestGenreList wrap the cache-first subscribers in buffered Flowables. initBookLibrary seeds
 * the bookshelf from the "init_bookshelf" recommendation. Several null arguments fall back to the
 * cache's current section value.
 */
package com.elritix.data

import app.model.Book
import app.model.NewGenreList
import app.model.Recommend
import app.model.Recommend3
import com.elritix.data.network.model.BookListModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.internal.operators.maybe.MaybeFlatMapSingle
import io.reactivex.schedulers.Schedulers
import mapper.ModelMappers
import mapper.toRecommend
import mapper.toRecommend3
import repository.GenreRepository
import repository.RecommendRepository
import java.util.concurrent.TimeUnit

class RecommendDataRepository(
    val dataSource: CoreStore
) : RecommendRepository, GenreRepository {

    /**
     * Thirty minutes (1,800,000 ms); RecommendCacheSubscriber treats a cached recommendation as
     * fresh for this long.
     */
    val cacheDurationMillis: Long = 1800000L

    init {
        TimeUnit.SECONDS.toMillis(0L)
    }

    override fun getBookStoreMore(id: String, size: Int?): Single<Recommend3> {
        val store = dataSource
        // A null size becomes the current section value, which is sent as the request's second
        // argument.
        val section = size ?: store.cache.currentSection()
        val network = store.network
        val request: Single<StoreRecommendModel> = network.api.getBookStoreMore(id, section)
        val transformed = androidx.appcompat.app.c0_2.h(request)
        return transformed.map { model: StoreRecommendModel -> model.toRecommend3() }
    }

    override fun requestGenreList(size: Int?): Flowable<NewGenreList> {
        val genreId = size ?: dataSource.cache.currentSection()
        // No scheduler is set here, unlike in getRecommendWithCache, so the cache read runs on the
        // subscribing thread unless the caller adds one.
        val create = Flowable.create(NewGenreCacheSubscriber(this, genreId), BackpressureStrategy.BUFFER)
        // The cast holds because NewGenreCacheSubscriber emits only NewGenreListModel values.
        return create.map { model -> ModelMappers.toNewGenreList(model as NewGenreListModel) }
    }

    override fun getRecommend(
        sectionType: String,
        page: Int?,
        bookId: Int?
    ): Single<Recommend> {
        val store = dataSource
        val network = store.network
        val currentPage = page ?: store.cache.currentSection()
        // Always goes to the network; the cached path is getRecommendWithCache.
        val request: Single<RecommendModel> = network.api.getRecommend(sectionType, currentPage, bookId)
        val transformed = androidx.appcompat.app.c0_2.h(request)
        return transformed.map { model: RecommendModel -> model.toRecommend() }
    }

    override fun getEndPageBooks(
        page: Int,
        size: Int,
        sort: Int?,
        categoryId: Int?
    ): Single<List<Book>> {
        val network = dataSource.network
        val request: Single<BookListModel> = network.api.listBooks("book_end", page, size, sort, categoryId)
        // The book list is taken out before the transformer is applied, and each BookModel is then
        // mapped with ModelMappers.toBook.
        val books = request.map { model: BookListModel -> model.books }
        val transformed = androidx.recyclerview.widget.d_2.d(books)
        return transformed.map { list: List<BookModel> -> list.map(ModelMappers::toBook) }
    }

    fun getRecommendWithCache(
        sectionType: String,
        page: Int?,
        bookId: Int?
    ): Flowable<Recommend> {
        val source = Flowable.create(
            RecommendCacheSubscriber(page, this, sectionType, bookId),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
        // Every value RecommendCacheSubscriber emits is a RecommendModel, so the cast holds for
        // both cached and fresh copies.
        return source.map { model -> (model as RecommendModel).toRecommend() }
    }

    fun initBookLibrary(): Completable {
        val store = dataSource
        val section = store.cache.currentSection()
        val request: Single<RecommendModel> = store.network.api.getRecommend("init_bookshelf", section, null)
        // A response with null or empty items leaves the Maybe empty, so no books are saved and
        // the initialized flag stays unset.
        val withBooks = request.filter(
            { model: RecommendModel -> !model.item.isNullOrEmpty() }
        )
        val books = withBooks.map(
            { model: RecommendModel -> model.item }
        )
        // fromCallable defers the save until subscription and passes the list on, so the flag is
        // set only after BookshelfSaver returns without throwing.
        val saved = MaybeFlatMapSingle(
            books,
            { list: List<BookModel> -> Single.fromCallable { BookshelfSaver(this).invoke(list); list } }
        )
        val marked = saved.doOnSuccess(
            ConsumerInvoker(2) { _: Any? -> dataSource.cache.setBookshelfInitialized(true) }
        )
        return marked.ignoreElement()
    }

    override fun getBookHotList(categoryId: Int, gender: Int?): Single<Recommend> {
        // A null gender is passed as it is, with no fallback to the current section.
        val request: Single<RecommendModel> = dataSource.network.api.getBookHotList(categoryId, gender)
        val transformed = androidx.appcompat.app.c0_2.h(request)
        return transformed.map { model: RecommendModel -> model.toRecommend() }
    }

}
