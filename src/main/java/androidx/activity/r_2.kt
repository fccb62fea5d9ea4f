package androidx.activity

import kotlinx.coroutines.d0_2

class r_2 {
    companion object {
        /**
         * The resolved code of an error; value is null-checked under name first.
         */
        @JvmStatic
        fun c(value: Any?, name: String, e: Throwable): Int {
            checkNotNull(value) { "$name must not be null" }
            return d0_2.R(e).code
        }

        @JvmStatic
        fun e(first: String?, second: Any?, third: String?, fourth: Any?): String =
            StringBuilder().append(first).append(second).append(third).append(fourth).toString()
    }
}
