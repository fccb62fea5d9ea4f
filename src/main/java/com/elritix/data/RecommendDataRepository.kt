package com.elritix.data

import app.framework.common.ui.bookdetail.BookDetailFunctionAdapter
import app.framework.common.ui.genre.GenreFunctionAdapter
import com.elritix.data.network.model.BookListModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.maybe.MaybeFlatMapSingle
import repository.RecommendRepository
import java.util.concurrent.TimeUnit

class RecommendDataRepository(
    val dataSource: CoreStore
) : RecommendRepository {

    /**
     * 1,800,000 ms is 30 minutes. RecommendCacheSubscriber treats a stored recommendation as fresh
     * for this long.
     */
    val cacheDurationMillis: Long = 1800000L

    init {
        TimeUnit.SECONDS.toMillis(0L)
    }

    override fun getBookStoreMore(id: String, size: Int?): io.reactivex.internal.operators.single.i_2<*, *> {
        val store = dataSource
        // A null size falls back to the section stored in the cache.
        val section = size ?: store.cache.currentSection()
        val network = store.network
        val request: md.s_2<StoreRecommendModel> = network.api.getBookStoreMore(id, section)
        val transformed = androidx.appcompat.app.c0_2.h(request)
        return io.reactivex.internal.operators.single.i_2(
            transformed,
            Function1Mapper(10) { model: StoreRecommendModel -> model.transform() }
        )
    }

    override fun getNewGenre(size: Int?): io.reactivex.internal.operators.flowable.q_2<*, *> {
        // The genre id is size, or the current section when size is null.
        val genreId = size ?: dataSource.cache.currentSection()
        val create = md.e_2.c(NewGenreCacheSubscriber(this, genreId), BackpressureStrategy.BUFFER)
        return io.reactivex.internal.operators.flowable.q_2(
            create,
            GenreFunctionAdapter(19) { model: NewGenreListModel -> model.transform() }
        )
    }

    override fun getRecommend(
        sectionType: String,
        page: Int?,
        bookId: Int?
    ): io.reactivex.internal.operators.single.i_2<*, *> {
        val store = dataSource
        val network = store.network
        val currentPage = page ?: store.cache.currentSection()
        val request: md.s_2<RecommendModel> = network.api.getRecommend(sectionType, currentPage, bookId)
        val transformed = androidx.appcompat.app.c0_2.h(request)
        return io.reactivex.internal.operators.single.i_2(
            transformed,
            CallbackDispatcher(13) { model: RecommendModel -> model.transform() }
        )
    }

    override fun getEndPageBooks(
        page: Int,
        size: Int,
        sort: Int?,
        categoryId: Int?
    ): io.reactivex.internal.operators.single.i_2<*, *> {
        val network = dataSource.network
        // "book_end" selects the list. Only the books field is kept before the transform.
        val request: md.s_2<BookListModel> = network.api.listBooks("book_end", page, size, sort, categoryId)
        val books = io.reactivex.internal.operators.single.i_2(
            request,
            FunctionTransformer(9) { model: BookListModel -> model.books }
        )
        val transformed = androidx.recyclerview.widget.d_2.d(books)
        return io.reactivex.internal.operators.single.i_2(
            transformed,
            Function1Filter(11) { list: List<BookModel> -> list.transform() }
        )
    }

    fun getRecommendWithCache(
        sectionType: String,
        page: Int?,
        bookId: Int?
    ): io.reactivex.internal.operators.flowable.q_2<*, *> {
        val source = md.e_2.c(
            RecommendCacheSubscriber(page, this, sectionType, bookId),
            BackpressureStrategy.BUFFER
        ).j(ud.a_2.c)
        return io.reactivex.internal.operators.flowable.q_2(
            source,
            CallbackDispatcher(12) { model: RecommendModel -> model.transform() }
        )
    }

    /**
     * Fetches the "init_bookshelf" recommendation, saves its books to the shelf and then marks the
     * shelf initialized.
     */
    fun initBookLibrary(): io.reactivex.internal.operators.completable.e_2<*> {
        val store = dataSource
        val section = store.cache.currentSection()
        val request: md.s_2<RecommendModel> = store.network.api.getRecommend("init_bookshelf", section, null)
        // The predicate accepts only a response that has books to save.
        val withBooks = io.reactivex.internal.operators.maybe.d_2(
            request,
            Function1Filter(10) { model: RecommendModel -> !model.item.isNullOrEmpty() }
        )
        val books = io.reactivex.internal.operators.maybe.h_2(
            withBooks,
            BookDetailFunctionAdapter(29) { model: RecommendModel -> model.item }
        )
        val saved = MaybeFlatMapSingle(
            books,
            GenreFunctionAdapter(18) { list: List<BookModel> -> dataSource.saveShelfBooks(list) }
        )
        // The flag is set only after the books have been saved.
        val marked = io.reactivex.internal.operators.single.d_2(
            saved,
            ConsumerInvoker(2) { _: Any? -> dataSource.cache.setBookshelfInitialized(true) }
        )
        return io.reactivex.internal.operators.completable.e_2(marked)
    }

    override fun getBookHotList(categoryId: Int, gender: Int?): io.reactivex.internal.operators.single.i_2<*, *> {
        val request: md.s_2<RecommendModel> = dataSource.network.api.getBookHotList(categoryId, gender)
        val transformed = androidx.appcompat.app.c0_2.h(request)
        return io.reactivex.internal.operators.single.i_2(
            transformed,
            FunctionAdapter(10) { model: RecommendModel -> model.transform() }
        )
    }

}
