/*
 * Wraps a book-model conversion and Moshi list conversion; fromJsonList builds its List adapter
 * from the element class through Types.newParameterizedType.
 */
package extension

import com.elritix.data.network.model.BookModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import converter.toBookInfo

fun toBookEntity(model: BookModel) = model.toBookInfo()

fun <T> toJsonList(moshi: Moshi, type: Class<T>, list: List<T?>): String = converter.toJson(moshi, type, list)

/**
 * Null when the text is JSON null.
 */
fun <T> fromJsonList(moshi: Moshi, type: Class<T>, json: String): List<T>? =
    moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(json)
