/*
 * Serializes the local shelf items as a full-list sync request carrying the migration flag and
 * posts it to the server; only success or failure reaches the caller.
 */
package com.elritix.data

import sync.BookShelfSyncItem
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.CompletableSource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.Pair

internal class PushCloudBookShelfAllWithMigrationRequest(
    private val repository: BookShelfDataRepository,
    private val isFirst: Boolean
) : (Pair<Int, List<BookShelfSyncItem>>) -> CompletableSource {
    override fun invoke(it: Pair<Int, List<BookShelfSyncItem>>): CompletableSource {
        // Unlike PushCloudBookShelfRequest, this passes 1 as the second argument and sends no
        // section.
        val listModel = BookShelfSyncListModel(
            isFirst,
            1,
            2,
            items = it.second
        )
        // Registering this adapter for BookShelfSyncItem makes items inside the list encode
        // through RequestBookShelfListModelJsonAdapter.
        val syncItemAdapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
        val moshi = Moshi.Builder().add(BookShelfSyncItem::class.java, syncItemAdapter).build()
        val json =
            BookShelfSyncListModelJsonAdapter(moshi).toJson(
                listModel
            )
        val body =
            json.toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
        // The body is UTF-8 JSON; ignoreElement drops the response value, so the pair's first
        // value and the reply both go unused.
        return repository.store.network.api.pushBookShelfAll(body).ignoreElement()
    }
}
