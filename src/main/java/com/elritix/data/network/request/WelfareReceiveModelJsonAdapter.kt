/*
 * Maps WelfareReceiveModel to and from a JSON object whose "id" key holds an integer array, stored
 * in the ids property. The array is read and written through Moshi's IntArray adapter. fromJson
 * marks in a bit mask whether "id" appeared and picks the direct constructor or the cached
 * default-argument one accordingly. toJson writes the array back under "id".
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareReceiveModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareReceiveModel>() {
    private val options =
        JsonReader.Options.of("id")
    private val nullableIntArrayAdapter =
        moshi.adapter<IntArray?>(
            IntArray::class.java, emptySet(), "ids"
        )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("WelfareReceiveModel").append(')')
    }

    override fun fromJson(reader: JsonReader): WelfareReceiveModel {
        var ids: IntArray? = null
        // Every property read from the JSON clears its bit in the mask.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null clears the bit too, so ids becomes null instead of taking a
                    // default.
                    ids = this.nullableIntArrayAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is in use. An object with "id" leaves -2 and goes to the direct constructor,
        // while {} keeps -1 and goes through reflection.
        return if (_mask == 0xfffffffe.toInt()) {
            WelfareReceiveModel(
                ids = ids
            )
        } else {
            val localConstructor: Constructor<WelfareReceiveModel> = this.constructorRef
                ?: WelfareReceiveModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // ids is null on this path, and the still-set bit 0 makes the constructor use the
            // declared default instead.
            localConstructor.newInstance(
                ids,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WelfareReceiveModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableIntArrayAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<WelfareReceiveModel>? = null
}
