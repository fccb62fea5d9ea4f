package objects

/**
 * Equality that takes nulls.
 */
object ObjectUtils {
    @JvmStatic
    fun equal(a: Any?, b: Any?): Boolean = a == b
}
