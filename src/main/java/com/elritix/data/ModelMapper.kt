package com.elritix.data

import qd.i_2
import qd.k_2

class ModelMapper(
    val index: Int,
    val f: (Any) -> Any
) : i_2<Any, Any>, k_2<Any> {

    /**
     * Used as a predicate, f must return a Boolean, or the cast throws ClassCastException.
     */
    override fun test(t: Any): Boolean {
        return f(t) as Boolean
    }

    // every index applies the wrapped function in the same way
    override fun apply(t: Any): Any {
        return f(t)
    }
}
