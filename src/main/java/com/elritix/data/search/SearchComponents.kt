/*
 * Groups the search layer's dependencies, a SearchCache, a SearchDatabase, a wrapped network
 * client and a search service holder, all built once from one Context and NetworkClient.
 */
package com.elritix.data.search

import android.content.Context

import androidx.lifecycle.c0_2

import cache.SearchCache

import com.bumptech.glide.load.engine.q_2
import com.elritix.common.network.NetworkClient
import com.elritix.data.searchcache.CacheClient

import local.SearchDatabase

class SearchComponents(
    context: Context, networkClient: NetworkClient
) {
    val cacheClient = SearchCache(CacheClient(context))
    val networkClient = q_2(networkClient)
    val database = c0_2(SearchDatabase(context))
    /**
     * Alias for cacheClient; both return the same SearchCache instance.
     */
    val cache get() = cacheClient
    /**
     * In this initializer, networkClient refers to the constructor parameter rather than the
     * wrapped property above, so createService is called on the raw NetworkClient.
     */
    val network = SearchServiceHolder(networkClient.createService(ub.SearchService::class.java))
}

/** Holds the search service of the hot words and placeholders. */
class SearchServiceHolder(val d: Any)
