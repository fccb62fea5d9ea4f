/*
 * Implements SearchRepository on top of SearchComponents. History calls go to the SearchDatabase
 * DAO. Search calls build a request model, call SearchApi through c0_2.h, and map the result with
 * a mapper object. Hot words and the placeholder list are fetched under string keys through
 * CacheTransform and RxStore, and refresh() invalidates the hot-words key.
 */
package com.elritix.data.search

import androidx.appcompat.app.c0_2

import api.SearchApi
import app.book.model.PlaceholderList

import com.elritix.common.transform.CacheTransform
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel

import entity.SearchHistoryEntity

import java.util.concurrent.TimeUnit

import local.SearchDatabase

import io.reactivex.Flowable

import repository.SearchRepository

class SearchDataRepository(private val components: SearchComponents) : SearchRepository {
    /**
     * The keyword, even when null, is passed unchanged to the DAO delete.
     */
    override fun deleteSearchHistory(keyword: String?) {
        (components.database.c as SearchDatabase).db.searchHistoryDao().delete(keyword)
    }

    /**
     * Sends a fixed comma-separated language list, not the cached language tag.
     */
    override fun searchFilter(sortType: Int, keyword: String) =
        c0_2.h(with(components) {
            (networkClient.d as SearchApi).getRequest(
                SearchModel(
                    sortType = sortType,
                    keyword = keyword,
                    language = "7,9,15,17,25"
                )
            )
        }).map { SearchFilterMapper1.invoke(it) }

    /**
     * Every saved keyword gets the same second field value of 60.
     */
    override fun saveSearchHistory(keyword: String) {
        (components.database.c as SearchDatabase).db.searchHistoryDao().insert(SearchHistoryEntity(keyword, 60))
    }

    override fun searchHotBook() = c0_2.h(with(components) {
        (networkClient.d as SearchApi).getSearchHotBook(cacheClient.getLanguageTag())
    }).map { SearchHotBookMapper.invoke(it) }

    override fun searchBook(
        keyword: String,
        sortType: Int,
        bookStatusId: String?,
        language: String?,
        isRequestCommon: Boolean?,
        status: String?,
        page: Int?,
        perPage: Int?
    ) = c0_2.h(with(components) {
        // The cached language tag is used only when isRequestCommon is exactly true and language
        // is null or empty. For example, true with "" sends the tag, while null with null sends
        // null.
        val reqLang = if (isRequestCommon == true && language.isNullOrEmpty()) {
            cacheClient.getLanguageTag().toString()
        } else {
            language
        }
        // The status argument is sent as isFinish and bookStatusId as genreId, while the model's
        // own status stays null.
        val model = SearchModel(
            keyword = keyword,
            sortType = sortType,
            language = reqLang,
            status = null,
            page = page,
            perPage = perPage,
            isFinish = status,
            genreId = bookStatusId
        )
        (networkClient.d as SearchApi).getSearchRequest(model)
    }).map { SearchBookPage1.invoke(it) }

    override fun searchFilter(
        sortType: Int,
        isRequestCommon: Boolean,
        isFinish: String?,
        bookType: String?,
        bookStatusId: String?
    ) = with(components) {
        // When isRequestCommon is set, bookStatusId, not bookType, fills the language, falling
        // back to the tag if it is empty. For example, true with null sends the tag, and false
        // always sends null.
        val reqLang = if (isRequestCommon) {
            if (bookStatusId.isNullOrEmpty()) cacheClient.getLanguageTag().toString() else bookStatusId
        } else {
            null
        }
        val model = SearchModel(
            keyword = "",
            sortType = sortType,
            language = reqLang,
            isFinish = isFinish,
            genreId = bookType
        )
        // Here c0_2.h wraps only the API call, because the model is built outside it.
        c0_2.h((networkClient.d as SearchApi).getRequest(model))
            .map { SearchFilterMapper2.invoke(it) }
    }

    override fun searchBookByName(bookName: String) = c0_2.h(with(components) {
        // This language tag is passed as-is, without the toString used in searchBook.
        val lang = cacheClient.getLanguageTag()
        val model = SearchByBookNameModel(
            0,
            keyword = bookName,
            language = lang
        )
        (networkClient.d as SearchApi).getRequest3(model)
    }).map { SearchBookByNamePage.invoke(it) }

    override fun getAuthorOtherBook(bookId: Int, authorId: Int) = c0_2.h(with(components) {
        (networkClient.d as SearchApi).getAuthorOtherBook(bookId, authorId)
    }).map { AuthorOtherBookMapper.invoke(it) }

    override fun getSearchHistory(limit: Int?): Flowable<List<String>> {
        // A null limit falls back to 5 entries.
        return (components.database.c as SearchDatabase).db.searchHistoryDao().getHistory(limit ?: 5)
    }

    /**
     * The result is stored under "hot_words", the same key that refresh() invalidates.
     */
    override fun searchHotWordNew() = CacheTransform.withCache("hot_words") {
        (components.networkClient.d as SearchApi).getHotWords()
    }

    val store get() = components

    /**
     * PlaceholderListFetch receives this repository along with section and num. The result is kept
     * under "placeholder_list", which refresh() leaves untouched.
     */
    override fun getPlaceholderList(section: Int?, num: Int?): Flowable<PlaceholderList> =
        com.elritix.common.transform.RxStore.createFlowable("placeholder_list") { PlaceholderListFetch(section, this, num).invoke() }

    override fun clearSearchHistory() {
        (components.database.c as SearchDatabase).db.searchHistoryDao().deleteAll()
    }

    /**
     * Only the hot-words entry is cleared.
     */
    override fun refresh() = com.elritix.common.transform.RxStore.invalidate("hot_words")

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000.
     */
    internal val oneDayMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)
}
