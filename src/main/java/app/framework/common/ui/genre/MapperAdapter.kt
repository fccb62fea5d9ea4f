package app.framework.common.ui.genre

import io.reactivex.functions.Function

/**
 * Wraps one Kotlin function as an Rx Function; type names the call site.
 */
class MapperAdapter(val type: Int, function: Function1<*, *>) : Function<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    val function = function as (Any?) -> Any?

    override fun apply(t: Any) = function(t)
}
