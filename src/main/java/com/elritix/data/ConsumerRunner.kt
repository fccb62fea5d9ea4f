/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer whose accept calls it with every
 * value, whatever type holds.
 */
package com.elritix.data

import io.reactivex.functions.Consumer

class ConsumerRunner(
    val type: Int,
    function: Function1<*, *>
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    val function: Function1<Any?, Any?> = function as Function1<Any?, Any?>

    override fun accept(t: Any?) {
        function(t)
    }
}
