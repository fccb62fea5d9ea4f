/*
 * Static helpers: d gives an error's resolved description and ignores name, and e starts a builder
 * seeded with text.
 */
package androidx.core.splashscreen

import kotlinx.coroutines.d0_2

class c_2 {
    companion object {
        /**
         * The resolved description of an error.
         */
        @JvmStatic
        fun d(e: Throwable, name: String): String = d0_2.R(e).desc

        @JvmStatic
        fun e(text: String): StringBuilder = StringBuilder(text)
    }
}
