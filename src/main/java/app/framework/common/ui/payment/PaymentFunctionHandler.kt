package app.framework.common.ui.payment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * accept ignores kind. In apply, kind 0 goes through invokeSourceMapper and other kinds call the
 * function directly.
 */
class PaymentFunctionHandler(
    val kind: Int,
    val function: (Any?) -> Any?
) : Function<Any?, Any?>, Consumer<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            0 -> function(t)
            else -> function(t)
        }
    }

    override fun apply(t: Any?): Any? {
        return when (kind) {
            0 -> `PaymentViewModel$completeOrderAction$disposable$1`.invokeSourceMapper(function, t)
            else -> function(t)
        }
    }
}
