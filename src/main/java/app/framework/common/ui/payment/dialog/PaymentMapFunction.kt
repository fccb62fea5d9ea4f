package app.framework.common.ui.payment.dialog

import md.p_2
import qd.i_2
import uistate.UiState

// Adapts a Kotlin function to an Rx mapper; the tag selects the expected result type
class PaymentMapFunction(private val tag: Int, private val func: (t:Any?) -> Any?) : i_2<Any?, Any?> {
    /**
     * Tags 0 and 2 expect a UiState and tag 1 expects p_2. A wrong type throws ClassCastException,
     * and null passes.
     */
    override fun apply(t: Any?): Any? {
        return when(tag) {
            0 -> func(t) as UiState<*>?
            1 -> func(t) as p_2<*>?
            else -> func(t) as UiState<*>?
        }
    }
}
