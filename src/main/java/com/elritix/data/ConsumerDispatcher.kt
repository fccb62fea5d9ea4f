/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer; type 0 sends each value through
 * AuthDataRepository$loginWithWechat$1.b, and any other type calls the function directly.
 */
package com.elritix.data

import io.reactivex.functions.Consumer

class ConsumerDispatcher(
    val type: Int,
    function: Function1<*, *>
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    val function: Function1<Any?, Any?> = function as Function1<Any?, Any?>

    override fun accept(t: Any?) {
        when (type) {
            0 -> `AuthDataRepository$loginWithWechat$1`.b(function, t)
            else -> function(t)
        }
    }
}
