package com.elritix.data.cache

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV

/**
 * Key-value storage in the default MMKV, with chapter stores per book and the JSON adapters.
 */
open class CacheClient(context: Context) {
    init {
        MMKV.initialize(context)
    }

    val mmkv: MMKV = MMKV.defaultMMKV()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun moshi(): Moshi = moshi

    fun getMoshi(): Moshi = moshi

    fun chapterCache(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:chapter")

    fun paragraphCache(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:chapter:paragraph")
}
