/*
 * Adapts a lambda to RxJava's Function; apply passes its argument to function whatever kind holds.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Function

class ProductListMapper(
    val kind: Int,
    val function: (Any?) -> Any?
) : Function<Any?, Any?> {

    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
