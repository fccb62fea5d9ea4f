/*
 * Writes a fetched placeholder list as JSON to the default MMKV instance under the key
 * PlaceholderListFetch reads, records the current time beside it, then invalidates the
 * "placeholder_list" store entry.
 */
package com.elritix.data.search

import com.tencent.mmkv.MMKV
import com.elritix.common.transform.RxStore
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.PlaceholderListModelJsonAdapter
import com.elritix.data.searchcache.CacheClient

internal class PlaceholderListSaver(
    private val repo: SearchDataRepository,
    private val sectionId: Int
) : Function1<PlaceholderListModel, Unit> {
    override fun invoke(model: PlaceholderListModel) {
        val cache = repo.store.cache
        val key = "placeholder_list:$sectionId"
        val client = cache.client as CacheClient
        val json = PlaceholderListModelJsonAdapter(client.moshi()).toJson(model)
        MMKV.defaultMMKV().encode(key, json)
        // The save time is kept next to the list to detect an expired cache.
        val timeKey = "$key:time"
        val currentTimeMillis = System.currentTimeMillis()
        MMKV.defaultMMKV().encode(timeKey, currentTimeMillis)
        // This runs last, so by the time it fires both the list and its time are already written.
        RxStore.invalidate("placeholder_list")
    }
}
