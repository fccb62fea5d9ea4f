package com.elritix.data.preference.cache

import android.content.Context
import com.elritix.data.cache.CacheClient

class PreferenceCache(context: Context) : CacheClient(context) {
    val serializerProvider get() = this
    val serializer get() = moshi()
}
