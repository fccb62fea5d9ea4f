package com.elritix.data.network.model

import com.squareup.moshi.Json

data class NewGenreListModel(val list: List<Group>) {
    data class Group(val item: List<Item>, val title: String)

    data class Item(
        @Json(name = "group_id") val groupId: Int,
        @Json(name = "group_img") val groupImg: String,
        @Json(name = "group_name") val groupName: String,
        val sort: Int
    )
}
