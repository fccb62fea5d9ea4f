package com.elritix.data

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class ModelMapper(
    val index: Int,
    val f: (Any) -> Any
) : Function<Any, Any>, Predicate<Any> {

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
