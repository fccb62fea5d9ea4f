/*
 * Maps TagsSearchModel to and from a JSON object with keys "book_tags", "section", "offset" and
 * "limit", where "book_tags" carries the tags property. fromJson clears one mask bit for each key
 * it meets, and builds the model directly only when all four were present. Otherwise it hands the
 * mask to the cached default-argument constructor. toJson always writes all four names in the same
 * order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagsSearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsSearchModel>() {
    /**
     * Option indexes 0 to 3 match mask bits 0 to 3, so reordering these names means changing the
     * bit constants in fromJson too.
     */
    private val options = JsonReader.Options.of(
        "book_tags", "section", "offset", "limit"
    )
    private val nullableStringAdapter =
        moshi.adapter<String?>(
            kotlin.String::class.java, emptySet(), "tags"
        )
    private val nullableIntAdapter =
        moshi.adapter<Int?>(
            Integer::class.java, emptySet(), "section"
        )
    private val intAdapter =
        moshi.adapter<Int>(
            Integer.TYPE, emptySet(), "offset"
        )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("TagsSearchModel").append(')')
    }

    override fun fromJson(reader: JsonReader): TagsSearchModel {
        var tags: String? = null
        var section: Int? = null
        var offset: Int? = 0
        var limit: Int? = null
        // Every property read from the JSON clears its bit in the mask.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null still clears the bit, so tags becomes null instead of taking the
                    // constructor's default for it.
                    tags = this.nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffe.toInt()
                }
                1 -> {
                    section = this.nullableIntAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // offset is the one non-null property. An explicit null throws, while a
                    // missing key leaves the value to the constructor's default.
                    offset = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offset", "offset", reader
                    )
                    _mask = _mask and 0xfffffffb.toInt()
                }
                3 -> {
                    limit = this.nullableIntAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with only "book_tags" and "offset" clears bits 0 and 2, giving
        // 0xfffffffa. That differs from 0xfffffff0, so the reflective branch runs and section and
        // limit take their defaults.
        return if (_mask == 0xfffffff0.toInt()) {
            TagsSearchModel(
                tags = tags,
                section = section,
                offset = offset!!,
                limit = limit
            )
        } else {
            // The parameter types mirror the model's properties, followed by the Int mask and the
            // marker type. They must match the synthetic constructor's signature exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<TagsSearchModel> = this.constructorRef
                ?: TagsSearchModel::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    Integer::class.java,
                    Integer.TYPE,
                    Integer::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                tags,
                section,
                offset,
                limit,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TagsSearchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_tags")
        this.nullableStringAdapter.toJson(writer, value.tags)
        writer.name("section")
        this.nullableIntAdapter.toJson(writer, value.section)
        writer.name("offset")
        this.intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        this.nullableIntAdapter.toJson(writer, value.limit)
        writer.endObject()
    }

    /**
     * Cached on the first use of the reflective path, and volatile so other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null
}
