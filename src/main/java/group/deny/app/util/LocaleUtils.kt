package group.deny.app.util

import java.util.Locale

object LocaleUtils {
    /**
     * The given locale, or the system default when none is given.
     */
    @JvmStatic
    fun resolveLocale(locale: Locale?): Locale = locale ?: Locale.getDefault()

    /**
     * The numeric language id the backend uses for a locale; English for any other language.
     */
    @JvmStatic
    fun sectionOf(locale: Locale): Int = when (locale.language) {
        "zh" -> 1
        "es" -> 9
        "th" -> 17
        "ru" -> 21
        else -> 7
    }
}
