/*
 * Adapts one Kotlin function to both an RxJava Function and a Consumer, with an integer tag
 * choosing the routine. In apply, tag 0 hands the function and item to bookShelfPullCallback and
 * returns that result, and every other tag returns the function's own result. In accept, tag 0
 * goes to authLoginWithGoogleCallback instead, and any other tag just calls the function.
 */
package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class CaseDispatcher(
    val tag: Int,
    val function: Function1<Any?, Any?>
) : Function<Any?, Any?>, Consumer<Any?> {
    override fun apply(t: Any?): Any? {
        return when (tag) {
            0 -> `BookShelfDataRepository$pullCloudBookShelfAllWithResponse$2`.bookShelfPullCallback(function, t)
            10 -> function(t)
            11 -> function(t)
            12 -> function(t)
            13 -> function(t)
            14 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            8 -> function(t)
            9 -> function(t)
            1 -> function(t)
            else -> function(t)
        }
    }

    override fun accept(t: Any?) {
        when (tag) {
            0 -> `AuthDataRepository$loginWithGoogle$1`.authLoginWithGoogleCallback(function, t)
            else -> function(t)
        }
    }
}
