/*
 * Converts SnsModel to and from a JSON object whose only key is "sns_platform", with the value
 * handled by Moshi's String adapter. fromJson records in a bit mask whether that key appeared. If
 * it did, fromJson calls the constructor directly; if not, it calls the cached default-argument
 * constructor. toJson writes the field back under the same key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SnsModel>() {
    private val options =
        JsonReader.Options.of("sns_platform")
    private val stringAdapter = moshi.adapter<String>(kotlin.String::class.java, emptySet(), "snsPlatform")

    /**
     * The capacity 30 is the exact length of "GeneratedJsonAdapter(SnsModel)": 20 + 1 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter").append('(').append("SnsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SnsModel {
        var snsPlatform: String? = null
        // Every property read from the JSON clears its bit in the mask.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to a default.
                    snsPlatform =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "snsPlatform", "sns_platform", reader
                        )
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
        // Bit 0 cleared means "sns_platform" was read. For an object without that key the mask
        // stays -1 and the reflective branch runs.
        return if (_mask == 0xfffffffe.toInt()) {
            SnsModel(
                snsPlatform = snsPlatform!!,
            )
        } else {
            val localConstructor: Constructor<SnsModel> = this.constructorRef
                ?: SnsModel::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters were absent, so they take their
            // declared defaults. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                snsPlatform,
                _mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SnsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sns_platform")
        this.stringAdapter.toJson(writer, value.snsPlatform)
        writer.endObject()
    }

    /**
     * Volatile so a constructor looked up on one thread is seen by others. Two threads racing may
     * each look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<SnsModel>? = null
}
