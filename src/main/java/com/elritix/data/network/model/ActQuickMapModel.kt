/*
 * String-keyed items, each with a discount, a duration, prices as strings and a start and end
 * time; the map is empty by default.
 */
package com.elritix.data.network.model

data class ActQuickMapModel(val items: Map<String, Item> = emptyMap()) {
    data class Item(
        val id: Int,
        val discount: Int,
        val duration: Int,
        val pricePerMonth: String,
        val price: String,
        val startTime: Long,
        val endTime: Long
    )
}
