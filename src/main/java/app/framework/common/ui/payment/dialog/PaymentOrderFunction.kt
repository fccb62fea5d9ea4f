package app.framework.common.ui.payment.dialog

import md.p_2
import qd.i_2

// Adapts a Kotlin function to an Rx mapper; the tag selects the expected result type
class PaymentOrderFunction(
    private val tag: Int,
    private val func: (t: Any?) -> Any?
) : i_2<Any?, Any?> {

    /**
     * Tag 0 delegates, tag 1 expects p_2, and any other tag expects a List. Null passes the casts.
     */
    override fun apply(t: Any?): Any? {
        return when(tag) {
            0 -> `PaymentDialogViewModel$completeOrderAction$disposable$1`.a(func, t)
            1 -> func(t) as p_2<*>?
            else -> func(t) as List<*>?
        }
    }
}
