/*
 * Wraps a one-argument Kotlin function as an RxJava Consumer; every tag value takes the same path,
 * calling the function and dropping its result.
 */
package com.elritix.data

import io.reactivex.functions.Consumer

class CaseConsumer(
    val tag: Int,
    val function: Function1<Any?, Any?>
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (tag) {
            0 -> function(t)
            1 -> function(t)
            else -> function(t)
        }
    }
}
