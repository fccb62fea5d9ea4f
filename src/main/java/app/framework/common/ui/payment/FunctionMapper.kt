package app.framework.common.ui.payment

import io.reactivex.functions.Function

/** Applies the wrapped function; [kind] selects how the call is dispatched. */
class FunctionMapper(
    val kind: Int,
    val function: (Any?) -> Any?
) : Function<Any?, Any?> {

    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> function(t)
            1 -> function(t)
            else -> function(t)
        }
    }
}
