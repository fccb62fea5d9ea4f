/*
 * A catalog chapter without its content: id, title, code, vip and price.
 */
package com.elritix.data.network.model

data class ChapterModel(
    val id: Int,
    val title: String,
    val code: Int,
    val vip: Int,
    val price: Int
)
