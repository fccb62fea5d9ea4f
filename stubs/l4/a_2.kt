// Stand-in for the Facebook SDK's internal CrashShieldHandler: its enabled flag and the set of classes that crashed.
package l4

object a_2 {
    @JvmField
    var b = false

    private val crashing = HashSet<Any>()

    @Synchronized
    fun b(o: Any): Boolean = o in crashing

    @Synchronized
    fun a(o: Any, e: Throwable) {
        if (b) crashing.add(o)
    }
}
