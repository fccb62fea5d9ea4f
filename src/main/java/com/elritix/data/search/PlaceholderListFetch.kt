/*
 * Reads the section's placeholder list from cached JSON together with its save time and returns
 * its book names. When the list is missing or older than repo.oneDayMillis, it asks the search
 * service for a new one, which PlaceholderListSaver stores under the same keys for later calls.
 */
package com.elritix.data.search

import app.book.model.BookName
import app.book.model.PlaceholderList
import com.tencent.mmkv.MMKV
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.PlaceholderListModelJsonAdapter
import com.elritix.data.searchcache.CacheClient
import ub.SearchService

/**
 * Represents the method to retrieve the placeholder list from cache and
 * refresh it from the network when it is missing or expired.
 */
internal class PlaceholderListFetch(
    private val section: Int?,
    private val repo: SearchDataRepository,
    private val num: Int?
) : Function0<PlaceholderList> {

    override fun invoke(): PlaceholderList {
        val sectionId = section ?: repo.store.cache.section()
        val cache = repo.store.cache
        val key = "placeholder_list:$sectionId"
        val json = cache.readString(key)
        // A blank string means nothing is stored, and the time of 0 then forces a refresh.
        val placeholders = if (json.isBlank()) {
            Pair(0L, PlaceholderListModel())
        } else {
            val timeKey = "$key:time"
            val client = cache.client as CacheClient
            // The save time is kept in the default MMKV instance under the list key plus ":time",
            // as PlaceholderListSaver writes it. A missing time reads as 0 there, so it counts as
            // expired.
            val time = MMKV.defaultMMKV().decodeLong(timeKey)
            val model = PlaceholderListModelJsonAdapter(client.moshi()).fromJson(json)
            Pair(time, model ?: PlaceholderListModel())
        }

        if (placeholders.first == 0L || System.currentTimeMillis() - placeholders.first > repo.oneDayMillis
        ) {
            // A null num is sent as 0.
            val single = (repo.store.network.d as SearchService).getPlaceholderList(sectionId, num ?: 0)
            single.doOnSuccess(PlaceholderListSaver(repo, sectionId))
                .compose(com.elritix.common.transform.SingleErrorResolver())
                .subscribe()
        }

        return PlaceholderList(
            list = placeholders.second.list.map {
                // Only the book name of each cached entry reaches the result, in list order.
                BookName(it.bookName)
            }
        )
    }
}
