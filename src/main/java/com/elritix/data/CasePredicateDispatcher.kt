/*
 * Wraps one Kotlin function as an RxJava Function, Predicate and Consumer at once, so a single
 * instance can serve a map, filter or subscribe step. In accept, tag 0 is routed through
 * authLoginWithLineCallback. In apply, every tag returns the function's result, and test casts
 * that same result to Boolean.
 */
package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class CasePredicateDispatcher(
    val tag: Int,
    val function: Function1<Any?, Any?>
) : Function<Any?, Any?>, Predicate<Any?>, Consumer<Any?> {
    override fun accept(t: Any?) {
        when (tag) {
            0 -> `AuthDataRepository$loginWithLine$1`.authLoginWithLineCallback(function, t)
            else -> function(t)
        }
    }

    override fun test(t: Any?): Boolean {
        // A null or non-Boolean return makes this cast throw, so any function used as a filter
        // must return a Boolean.
        return function(t) as Boolean
    }

    override fun apply(t: Any?): Any? {
        return when (tag) {
            0 -> function(t)
            1 -> function(t)
            10 -> function(t)
            11 -> function(t)
            12 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            7 -> function(t)
            8 -> function(t)
            9 -> function(t)
            else -> function(t)
        }
    }
}
