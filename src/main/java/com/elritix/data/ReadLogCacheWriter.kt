/*
 * Seeds a per-user reading history in the cache from a recommendation, pairing each recommended
 * book with a new extension record and storing the whole list as JSON.
 */
package com.elritix.data

import com.elritix.data.network.model.BookAndExtensionModel
import com.elritix.data.network.model.BookExtensionModel
import com.elritix.data.network.model.RecommendModel
import converter.toJson

internal class ReadLogCacheWriter(
    private val repository: RecommendDataRepository,
) : Function1<RecommendModel, Unit> {

    override fun invoke(recommend: RecommendModel) {
        val dataSource = repository.dataSource
        dataSource.cache.let {
            val userId = dataSource.getUserId()
            // Each record carries the book id, the user id and the current time in seconds, from
            // milliseconds divided by 1000, while every other value is the same for all books.
            val history = recommend.books.map { m ->
                BookAndExtensionModel(
                    m, BookExtensionModel(
                        m.id,
                        0,
                        1,
                        0,
                        "",
                        System.currentTimeMillis() / 1000L,
                        false,
                        false,
                        userId,
                        false,
                        "",
                        ""
                    )
                )
            }.toList()
            // This key has no cache prefix, so user 42 writes to init_read_history_42.
            it.put(
                "init_read_history_$userId",
                toJson(it.json.moshi(), BookAndExtensionModel::class.java, history)
            )
        }
    }
}
