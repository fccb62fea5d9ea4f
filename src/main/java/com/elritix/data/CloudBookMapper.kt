/*
 * Applies f to each value, except that index 0 routes the value through the named helper's
 * applyTo(f, t).
 */
package com.elritix.data

import io.reactivex.functions.Function

class CloudBookMapper(
    val index: Int,
    val f: (Any) -> Any
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (index) {
            0 -> `BookShelfDataRepository$pullCloudBookShelfAllWithResponse$2`.applyTo(f, t)
            else -> f(t)
        }
    }
}
