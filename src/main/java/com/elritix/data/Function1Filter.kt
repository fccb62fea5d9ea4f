/*
 * Lets one Kotlin function act as both an RxJava Function and a Predicate: apply sends type 0
 * through AuthDataRepository$loginWithWechat$1.a and calls the function directly otherwise, while
 * test casts its result to Boolean.
 */
package com.elritix.data

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class Function1Filter(
    val type: Int,
    function: Function1<*, *>
) : Function<Any?, Any?>, Predicate<Any?> {

    @Suppress("UNCHECKED_CAST")
    val function: Function1<Any?, Any?> = function as Function1<Any?, Any?>

    override fun apply(t: Any): Any? = when (type) {
        0 -> `AuthDataRepository$loginWithWechat$1`.a(function, t)
        else -> function(t)
    }

    override fun test(t: Any): Boolean = function(t) as Boolean
}
