/*
 * Sends issue reports and reads feedback through dataSource.network.api, and keeps a JSON list of
 * report keys in dataSource.cache. The report methods turn their arguments into form parameters or
 * multipart bodies and call one endpoint each. Each MessageModel reply is mapped through SingleMap
 * with d0_2.Z, and the result goes through d_2.d. The feedback reads skip the mapping step.
 * cacheReportKey reads one cached string, extends the list and writes it back.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import java.io.File
import json.DataConverters
import model.Message
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import repository.IssueReportRepository

class IssueReportDataRepository(val dataSource: CoreStore) : IssueReportRepository {

    override fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        feedType: Int,
        feedContent: String,
        chapterErrorContent: String
    ): Single<Message> {
        val network = dataSource.network
        // Every value is sent as a string, so the ids are converted first: a bookId of 12 goes out
        // as "12".
        val params = mapOf(
            Pair("book_id", bookId.toString()),
            Pair("chapter_id", chapterId.toString()),
            Pair("feed_type", feedType.toString()),
            Pair("feed_content", feedContent),
            Pair("chapter_error_content", chapterErrorContent)
        )
        val single = network.api.reportChapterIssues(params)
        // The mapper runs only on success; an error from the request reaches the returned Single
        // without being mapped.
        val mapped = SingleMap(single) { model: MessageModel -> kotlinx.coroutines.d0_2.Z(model) }
        return androidx.recyclerview.widget.d_2.d(mapped)
    }

    // Appends the key to the cached JSON list unless it is already there.
    override fun cacheReportKey(key: String?) {
        val cache = dataSource.cache
        val listKey = cache.listKey
        val json = cache.getString(listKey, "")
        // A blank stored value, including the default when nothing is stored, counts as no keys
        // yet, so the parser never gets blank input.
        val isBlank = json.isBlank()
        val client = cache.client
        val keys: List<String?> = if (isBlank) {
            emptyList()
        } else {
            // A null parse result also falls back to an empty list.
            DataConverters.fromJson(client.moshi(), String::class.java, json) ?: emptyList()
        }
        val updated = keys.toMutableList()
        // Duplicates are skipped, and the cache is written only when the list grows: with ["a"]
        // stored, key "b" saves ["a","b"], while "a" writes nothing.
        if (!updated.contains(key)) {
            updated.add(key)
            cache.putString(listKey, DataConverters.toJson(client.moshi(), String::class.java, updated))
        }
    }

    fun reportWebError(content: String, pageUrl: String?, file: File?): Single<Message> {
        val network = dataSource.network
        // The photo part is optional; with no file, null is passed as the photo argument.
        val photo = if (file != null) {
            // The part is named "photo" and carries the file's own name as its filename.
            val photoBody = file.asRequestBody("multipart/form-data".toMediaType())
            MultipartBody.Part.createFormData("photo", file.name, photoBody)
        } else {
            null
        }
        // The content goes as a text/plain body, while pageUrl is passed on unchanged.
        val contentBody = content.toRequestBody("text/plain".toMediaType())
        val single = network.api.reportWebError(contentBody, pageUrl, photo)
        val mapped = SingleMap(single) { model: MessageModel -> kotlinx.coroutines.d0_2.Z(model) }
        return androidx.recyclerview.widget.d_2.d(mapped)
    }

    /** The user's own feedback, newest first. */
    fun getFeedbacks(): Single<List<model.FeedbackItem>> = androidx.recyclerview.widget.d_2.d(dataSource.network.api.getFeedbacks())

    /**
     * Fetches one feedback item by id, with no mapping step.
     */
    fun getFeedback(feedId: Int): Single<model.FeedbackItem> = androidx.recyclerview.widget.d_2.d(dataSource.network.api.getFeedback(feedId))
}
