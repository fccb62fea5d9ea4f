package app.framework.common

import io.reactivex.functions.Function

/**
 * Wraps one Kotlin function as an Rx Function; type names the call site.
 */
class FunctionWrapper(val type: Int, function: Function1<*, *>) : Function<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    val function = function as (Any?) -> Any?

    override fun apply(t: Any) = function(t)
}
