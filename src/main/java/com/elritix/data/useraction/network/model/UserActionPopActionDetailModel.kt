package com.elritix.data.useraction.network.model

data class UserActionPopActionDetailModel(
    val id: Int,
    val popPosition: String,
    val type: Int,
    val title: String,
    val content: String,
    val image: String,
    val url: String,
    /** Where the action sits, for the click report. */
    val position: Int = 0,
    val group: Int = 0,
    val rank: Int = 0,
    /** Where the action came from and its extra data, sent with its click. */
    val source: String? = null,
    val extra: String? = null
) : java.io.Serializable
