/*
 * Implements PreferenceRepository over a DataSource. Reading-preference calls go through the
 * PreferenceApi held on the remote side, while the preference list is kept locally as JSON in
 * MMKV. Each remote method wraps its argument in a request model, calls the API and maps the
 * response with SingleMap. It then passes the result through d_2.d before returning it.
 * getUserReadingPreferences builds on getUserReadingPrefers instead of calling the API itself.
 */
package com.elritix.data.preference

import androidx.lifecycle.c0_2
import api.PreferenceApi
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV
import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.cache.PreferenceCache
import com.elritix.data.preference.network.model.PrefersItemModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import app.model.Message
import io.reactivex.internal.operators.single.SingleMap
import kotlinx.coroutines.d0_2
import prefer.PreferItem
import prefer.ReadingPrefers
import repository.PreferenceRepository
import io.reactivex.Single
import source.DataSource
import preferencemodel.ReadingPreferenceItem
import preferencemodel.ReadingPreferences

class PreferenceDataRepository(val dataSource: DataSource) : PreferenceRepository {

    override fun getUserReadingPrefers(type: Int): Single<ReadingPrefers> {
        // dataSource.remote must be a c0_2 whose c is a PreferenceApi. Otherwise these casts throw
        // ClassCastException.
        val remote = dataSource.remote as c0_2
        // The single type is sent as a one-element sections array, so type 2 becomes [2].
        val single = (remote.c as PreferenceApi).getUserReadingPrefers(SectionsModel(intArrayOf(type)))
        val mapped = SingleMap(single) { it.toDomain() }
        return androidx.recyclerview.widget.d_2.d(mapped)
    }

    override fun savePrefersList(prefersList: List<PreferItem>) {
        val models = prefersList.map { PrefersItemModel(it.id, it.name) }
        val cache = dataSource.cache as PreferenceCache
        val items = prefersList.map { PrefersItemModel(it.id, it.name) }
        // The list is serialized with the cache's serializer as a List<PrefersItemModel>, so an
        // empty list is stored as "[]". Each call replaces the previous value under the key.
        val json = cache.serializerProvider.serializer
            .adapter<List<PrefersItemModel>>(
                Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
            )
            .toJson(items)
        // Stored locally under the "prefers_list" key.
        MMKV.defaultMMKV().encode("prefers_list", json)
    }

    fun saveUserPrefers(type: Int, book: ArrayList<PreferItem>): Single<Message> {
        val remote = dataSource.remote as c0_2
        val model = PrefersModel(
            1,
            type,
            book.map { PrefersItemModel(it.id, it.name) })
        val single = (remote.c as PreferenceApi).saveUserPrefers(model)
        // Each MessageModel response becomes a Message through d0_2.Z, and saveUserReadingPrefers
        // does the same.
        val mapped = SingleMap(single) { it: MessageModel -> d0_2.Z(it) }
        return androidx.recyclerview.widget.d_2.d(mapped)
    }

    fun saveUserReadingPrefers(sections: IntArray): Single<Message> {
        val remote = dataSource.remote as c0_2
        val single = (remote.c as PreferenceApi).saveUserReadingPrefers(ReadPrefersModel(sections))
        val mapped = SingleMap(single) { it: MessageModel -> d0_2.Z(it) }
        return androidx.recyclerview.widget.d_2.d(mapped)
    }

    /** The preferences offered to [type] readers, those in the user's sections marked selected. */
    fun getUserReadingPreferences(type: Int): Single<ReadingPreferences> = getUserReadingPrefers(type).map { prefers ->
        ReadingPreferences(prefers.sections, prefers.items.map { ReadingPreferenceItem(it.id, it.name, if (it.id in prefers.sections) 1 else 0) })
    }
}
