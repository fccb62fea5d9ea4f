/*
 * Declares search history, hot books, hot words, placeholders, filters and book search. History,
 * hot words and placeholders are Flowables, while searches and filters are one-shot Singles. Paged
 * searches give Pagination<SearchBook>; getAuthorOtherBook gives a plain list.
 */
package repository

import app.book.model.SearchBook
import app.book.model.SearchFilter
import app.book.model.SearchHotBook
import app.model.Pagination
import com.elritix.data.search.network.model.SearchHotModel
import io.reactivex.Flowable
import io.reactivex.Single

interface SearchRepository {
    fun deleteSearchHistory(keyword: String?)

    /**
     * An overload keyed by keyword. The one below uses flags and status ids instead, so callers
     * pick one by their arguments.
     */
    fun searchFilter(sortType: Int, keyword: String): Single<SearchFilter>

    fun saveSearchHistory(keyword: String)

    fun searchHotBook(): Single<SearchHotBook>

    /**
     * All but keyword and sortType are nullable and may be left out of the request.
     */
    fun searchBook(
        keyword: String, sortType: Int, bookStatusId: String?, language: String?, isRequestCommon: Boolean?, status: String?,
        page: Int?, perPage: Int?
    ): Single<Pagination<SearchBook>>

    fun searchFilter(sortType: Int, isRequestCommon: Boolean, isFinish: String?, bookType: String?, bookStatusId: String?): Single<SearchFilter>

    fun searchBookByName(bookName: String): Single<Pagination<SearchBook>>

    fun getAuthorOtherBook(bookId: Int, authorId: Int): Single<List<SearchBook>>

    fun getSearchHistory(limit: Int?): Flowable<List<String>>

    fun searchHotWordNew(): Flowable<SearchHotModel>

    fun clearSearchHistory()

    /** Fetches the hot words again and publishes them to their subscribers. */
    fun refresh()

    fun getPlaceholderList(section: Int?, num: Int?): Flowable<app.book.model.PlaceholderList>
}
