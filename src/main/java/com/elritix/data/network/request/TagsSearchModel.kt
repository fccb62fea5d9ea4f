package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagsSearchModel(
    @Json(name = "book_tags") val tags: String? = null,
    val section: Int? = null,
    val offset: Int = 0,
    val limit: Int? = null
)
