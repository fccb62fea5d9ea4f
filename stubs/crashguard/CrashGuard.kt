// Stand-in for the Facebook SDK's CrashShieldHandler, under the name the code gives it: the classes that crashed.
package crashguard

object CrashGuard {
    private val crashing = HashSet<Any>()

    @JvmStatic
    @Synchronized
    fun isCrashing(o: Any): Boolean = o in crashing

    @JvmStatic
    @Synchronized
    fun handleThrowable(o: Any, e: Throwable) {
        crashing.add(o)
    }
}
