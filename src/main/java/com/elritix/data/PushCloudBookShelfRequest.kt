/*
 * Builds the sync request from the pair's item list, posts it, and turns the response into
 * CloudBookModel values for the caller; the pair's first value is not sent.
 */
package com.elritix.data

import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import cloud.CloudBookModel
import sync.BookShelfSyncItem
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.SingleSource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.Pair

internal class PushCloudBookShelfRequest(
    private val repository: BookShelfDataRepository,
    private val isFirst: Boolean,
    private val section: String
) : (Pair<Int, List<BookShelfSyncItem>>) -> SingleSource<out List<CloudBookModel>> {
    override fun invoke(it: Pair<Int, List<BookShelfSyncItem>>): SingleSource<out List<CloudBookModel>> {
        // Sends 0 where the migration request sends 1 and adds the section, with isFirst forwarded
        // from the constructor.
        val listModel = BookShelfSyncListModel(
            isFirst,
            0,
            2,
            items = it.second,
            section = section
        )
        // Items encode through RequestBookShelfListModelJsonAdapter, registered on a fresh Moshi
        // rather than the shared cache one.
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
        // Reply parsing goes to PushCloudBookShelfResponseParser, so a null JSON reply yields an
        // empty list.
        return repository.store.network.api.pushBookShelfSync(body).map(
            PushCloudBookShelfResponseParser(
                repository
            )
        )
    }
}
