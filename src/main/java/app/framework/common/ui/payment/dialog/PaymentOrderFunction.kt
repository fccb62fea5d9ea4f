package app.framework.common.ui.payment.dialog

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

// Adapts a Kotlin function to an Rx mapper; the tag selects the expected result type
class PaymentOrderFunction(
    private val tag: Int,
    private val func: (t: Any?) -> Any?
) : Function<Any?, Any?> {

    /**
     * Tag 0 delegates, tag 1 expects p_2, and any other tag expects a List. Null passes the casts.
     */
    override fun apply(t: Any): Any? {
        return when(tag) {
            0 -> func(t)
            1 -> func(t) as ObservableSource<*>?
            else -> func(t) as List<*>?
        }
    }
}
