package app.framework.common.ui.payment.dialog

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import uistate.UiState

// Adapts a Kotlin function to an Rx mapper; the tag selects the expected result type
class PaymentMapFunction(private val tag: Int, private val func: (t:Any?) -> Any?) : Function<Any?, Any?> {
    /**
     * Tags 0 and 2 expect a UiState and tag 1 expects p_2. A wrong type throws ClassCastException,
     * and null passes.
     */
    override fun apply(t: Any): Any? {
        return when(tag) {
            0 -> func(t) as UiState<*>?
            1 -> func(t) as ObservableSource<*>?
            else -> func(t) as UiState<*>?
        }
    }
}
