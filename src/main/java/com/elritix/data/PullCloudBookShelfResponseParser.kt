/*
 * Reads the raw response body as a string and decodes it into a CloudBookDataModel with the
 * generated adapter and the shared Moshi instance.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookDataModel
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import okhttp3.ResponseBody

internal class PullCloudBookShelfResponseParser(private val repository: BookShelfDataRepository) :
    (ResponseBody) -> CloudBookDataModel {
    override fun invoke(it: ResponseBody): CloudBookDataModel {
        val json = it.string()
        return CloudBookDataModelJsonAdapter(repository.store.cache.provider.moshi)
            .fromJson(json)!!
    }
}
