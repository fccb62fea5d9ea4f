/*
 * Offers the top-level JSON list writer through an object.
 */
package converter

import com.squareup.moshi.Moshi

object DataConverters {
    fun <T> toJson(moshi: Moshi, type: Class<T>, list: List<T?>): String = converter.toJson(moshi, type, list)
}
