/*
 * Adapts a Kotlin function to an RxJava Function keyed by an integer tag. Tag 0 passes the
 * function and the item to authLoginWithGoogleMapper and returns its value, and every other tag
 * returns the function's result unchanged.
 */
package com.elritix.data

import io.reactivex.functions.Function

class CaseMapper(
    val tag: Int,
    val function: Function1<Any?, Any?>
) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return when (tag) {
            0 -> `AuthDataRepository$loginWithGoogle$1`.authLoginWithGoogleMapper(function, t)
            1 -> function(t)
            10 -> function(t)
            11 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            8 -> function(t)
            9 -> function(t)
            else -> function(t)
        }
    }
}
