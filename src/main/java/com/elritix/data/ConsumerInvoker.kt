/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer that passes each value straight to
 * it and drops the result.
 */
package com.elritix.data

import io.reactivex.functions.Consumer

class ConsumerInvoker(
    val type: Int,
    function: Function1<*, *>
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    val function: Function1<Any?, Any?> = function as Function1<Any?, Any?>

    override fun accept(t1: Any?) {
        function(t1)
    }
}
