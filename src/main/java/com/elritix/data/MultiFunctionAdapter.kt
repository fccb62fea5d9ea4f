package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

// Adapts a Kotlin function to both an RxJava Function and Consumer; some indexes delegate to the lambda's own helper.
class MultiFunctionAdapter(val index: Int, val function: Function1<Any?, Any?>) : Function<Any, Any?>, Consumer<Any> {
    /**
     * apply dispatches on index the same way ConsumerAdapter does. accept ignores index and always
     * calls function directly.
     */
    override fun apply(t: Any): Any? = when (index) {
        0 -> `AuthDataRepository$loginWithFacebook$1`.apply(function, t)
        1 -> `BookShelfDataRepository$pushCloudBookShelfAllWithResponse$2`.apply(function, t)
        else -> function(t)
    }

    override fun accept(t: Any) {
        function(t)
    }
}
