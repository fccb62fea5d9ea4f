package com.elritix.data.useraction.network.model

data class UserActionPopActionDetailModel(
    val id: Int,
    val popPosition: String,
    val type: Int,
    val title: String,
    val content: String,
    val image: String,
    val url: String
) : java.io.Serializable
