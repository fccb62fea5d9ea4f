/*
 * Forwards Moshi list conversion to helpers; fromJson may return null, and toJson accepts null
 * elements.
 */
package json

import com.squareup.moshi.Moshi
import extension.fromJsonList

object DataConverters {
    fun <T> fromJson(moshi: Moshi, type: Class<T>, json: String): List<T>? = fromJsonList(moshi, type, json)

    fun <T> toJson(moshi: Moshi, type: Class<T>, list: List<T?>): String = converter.toJson(moshi, type, list)
}
