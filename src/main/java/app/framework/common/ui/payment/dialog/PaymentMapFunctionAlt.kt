package app.framework.common.ui.payment.dialog

import io.reactivex.SingleSource
import io.reactivex.functions.Function
import uistate.UiState

// Adapts a Kotlin function to an Rx mapper; the tag selects the expected result type
class PaymentMapFunctionAlt(private val tag: Int, private val func: (t: Any?) -> Any?) : Function<Any?, Any?> {

    /**
     * Tag 0 expects w_2 and every other tag expects UiState. Null passes both casts.
     */
    override fun apply(t: Any): Any? {
        return when(tag) {
            0 -> func(t) as SingleSource<*>?
            else -> func(t) as UiState<*>?
        }
    }
}
