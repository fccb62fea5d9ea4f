package androidx.activity

class r_2 {
    companion object {
        /**
         * The resolved code of an error; value is null-checked under name first.
         */
        @JvmStatic
        fun c(value: Any?, name: String, e: Throwable): Int = u_2.a(value, name, e)

        @JvmStatic
        fun e(first: String?, second: Any?, third: String?, fourth: Any?): String =
            StringBuilder().append(first).append(second).append(third).append(fourth).toString()
    }
}
