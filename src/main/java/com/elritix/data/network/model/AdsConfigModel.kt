/*
 * Ad configuration: an overall refresh time and one item per ad config, with defaults of 0 and
 * empty.
 */
package com.elritix.data.network.model

data class AdsConfigModel(
    val refreshTime: Long = 0L,
    val items: List<Item> = emptyList()
) {
    data class Item(
        val configId: String,
        val display: Int,
        val refreshTime: Long,
        val adId: String,
        val type: Int
    )
}
