package app.framework.common.ui.payment

import io.reactivex.functions.Function

/** Applies the wrapped function; [kind] selects how the call is dispatched. */
class FunctionMapper(
    val kind: Int,
    val function: (Any?) -> Any?
) : Function<Any?, Any?> {

    override fun apply(t: Any?): Any? {
        return when (kind) {
            // Only kind 0 takes this route. Kind 1 and any other kind call the function directly.
            0 -> `PaymentViewModel$fetchFirstProducts$2$subscribe$1`.invokeMapper(function, t)
            1 -> function(t)
            else -> function(t)
        }
    }
}
