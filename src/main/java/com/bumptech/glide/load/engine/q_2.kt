/*
 * Creates the SearchApi service once, at construction, and holds it typed only as Any.
 */
package com.bumptech.glide.load.engine

import api.SearchApi
import com.elritix.common.network.NetworkClient

/**
 * Holds the search service.
 */
class q_2(networkClient: NetworkClient) {
    val d: Any = networkClient.createService(SearchApi::class.java)
}
