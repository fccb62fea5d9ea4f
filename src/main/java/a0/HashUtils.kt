package a0

object HashUtils {
    /**
     * A cache time is valid when it is set and not in the future.
     */
    @JvmStatic
    fun isValidTimestamp(time: Long): Boolean = time in 1..System.currentTimeMillis()
}
