/*
 * A Moshi adapter that reads an ErrorModel field by field and writes it back as code and message.
 * Unknown names are skipped, while a missing field, or a null value passed in to write, throws.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads ErrorModel from "code" and "message"; both are required.
 */
class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    override fun fromJson(reader: JsonReader): ErrorModel {
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index in options: 0 for code, 1 for message and -1 for anything
            // else. A repeated name overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> code = reader.nextInt()
                1 -> message = reader.nextString()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run after endObject, so an object with code 401 and an extra key but no
        // message is read in full and then throws for message at its path.
        return ErrorModel(
            code ?: throw JsonDataException("Required value 'code' missing at ${reader.path}"),
            message ?: throw JsonDataException("Required value 'message' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code").value(value.code)
        writer.name("message").value(value.message)
        writer.endObject()
    }
}
