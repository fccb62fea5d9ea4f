/*
 * Maps five language codes to fixed user id strings; lookups of other codes return null.
 */
package app.framework.common

object UserIdLocaleMap {

    @JvmField
    val userIdsByLanguage: Map<String, String> = mapOf(
        Pair("en", "user_en"),
        Pair("es", "user_es"),
        Pair("th", "user_th"),
        Pair("vi", "user_vi"),
        Pair("fr", "user_fr")
    )

}
