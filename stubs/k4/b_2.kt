// Stand-in for the Facebook SDK's internal CrashHandler: passes crashes to the previous handler, reports nothing.
package k4

class b_2(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        previous?.uncaughtException(t, e)
    }

    object a_2 {
        fun a() {}
    }

    companion object {
        @JvmField
        val b = Any()

        @JvmField
        var c: b_2? = null
    }
}
