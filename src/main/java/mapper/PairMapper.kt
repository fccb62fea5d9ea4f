package mapper

/**
 * Combines two values into one.
 */
interface PairMapper<A, B, R> {
    fun apply(first: A, second: B): R
}
