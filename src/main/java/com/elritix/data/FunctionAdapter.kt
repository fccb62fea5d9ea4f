package com.elritix.data

import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

// Adapts a Kotlin function to an RxJava Function.
class FunctionAdapter(val index: Int, val function: Function1<Any?, Any?>) : Function<Any, Any?> {
    /**
     * apply ignores index and passes t to function unchanged.
     */
    override fun apply(t: Any): Any? = function(t)
}
