package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to both an Rx mapper and an Rx consumer
class ProductListConsumer(private val func: (t:Any?) -> Any?) : Function<Any?, Any?>, Consumer<Any?> {
    /**
     * As a mapper it delegates. As a consumer it calls func and drops the result.
     */
    override fun apply(t: Any): Any? {
        return func(t)
    }

    override fun accept(t: Any?) {
        func(t)
    }
}
