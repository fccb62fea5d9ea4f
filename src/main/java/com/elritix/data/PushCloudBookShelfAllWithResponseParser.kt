/*
 * Decodes a push response body into a list of CloudBookModel using the shared Moshi instance and a
 * List<CloudBookModel> parameterized type.
 */
package com.elritix.data

import com.squareup.moshi.Types
import cloud.CloudBookModel
import okhttp3.ResponseBody

internal class PushCloudBookShelfResponseParser(private val repository: BookShelfDataRepository) :
    (ResponseBody) -> List<CloudBookModel> {
    override fun invoke(it: ResponseBody): List<CloudBookModel> {
        val json = it.string()
        // A JSON null decodes to null and becomes an empty list.
        return repository.store.cache.provider.moshi.adapter<List<CloudBookModel>>(
            Types.newParameterizedType(
                List::class.java,
                CloudBookModel::class.java
            )
        ).fromJson(json) ?: emptyList()
    }
}
