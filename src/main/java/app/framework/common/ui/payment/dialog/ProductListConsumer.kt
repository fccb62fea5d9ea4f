package app.framework.common.ui.payment.dialog

import qd.g_2
import qd.i_2

// Adapts a Kotlin function to both an Rx mapper and an Rx consumer
class ProductListConsumer(private val func: (t:Any?) -> Any?) : i_2<Any?, Any?>, g_2<Any?> {
    /**
     * As a mapper it delegates. As a consumer it calls func and drops the result.
     */
    override fun apply(t: Any?): Any? {
        return `PaymentDialogViewModel$fetchProductList$1`.a(func, t)
    }

    override fun accept(t: Any?) {
        func(t)
    }
}
