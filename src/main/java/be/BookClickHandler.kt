package be

/**
 * A click that hands on four values, e.g. the unlock: chapter count, enough balance, auto-buy, account type.
 */
fun interface BookClickHandler<A, B, C, D, R> {
    fun invoke(a: A, b: B, c: C, d: D): R
}
