package app.framework.common.ui.payment

import io.reactivex.functions.Function

/**
 * Kind 0 routes through the product-list mapper. Any other kind applies the function directly.
 */
class ProductListMapper(
    val kind: Int,
    val function: (Any?) -> Any?
) : Function<Any?, Any?> {

    override fun apply(t: Any?): Any? {
        return when (kind) {
            0 -> `PaymentViewModel$fetchProductList$1`.invokeMapper(function, t)
            else -> function(t)
        }
    }
}
