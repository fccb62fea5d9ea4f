package com.elritix.data

import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

// Adapts a Kotlin function to an RxJava Consumer; some indexes delegate to the lambda's own helper.
class ConsumerAdapter(val index: Int, val function: Function1<Any?, Any?>) : Consumer<Any> {
    override fun accept(t: Any) {
        // Indexes 0 and 1 route through their helpers together with function. Every other index
        // calls function directly.
        when (index) {
            0 -> `AuthDataRepository$loginWithFacebook$1`.accept(function, t)
            1 -> `BenefitsDataRepository$getActQuick$1`.accept(function, t)
            else -> function(t)
        }
    }
}
