/*
 * Adapts one lambda to both RxJava's Function and Consumer; accept and apply each pass their
 * argument to function, whatever kind holds.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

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

    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
