/*
 * A book's unlocked chapters; when absent, the defaults mean no chapters and not the whole book.
 */
package com.elritix.data.network.model

data class BookSubscriptionModel(
    val wholeSubscription: Boolean = false,
    val chapterIds: List<Int> = emptyList()
)
