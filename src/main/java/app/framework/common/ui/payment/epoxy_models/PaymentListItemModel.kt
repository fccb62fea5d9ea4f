package app.framework.common.ui.payment.epoxy_models

import app.framework.common.ui.payment.PaymentProduct

/**
 * A product row of the payment dialog; the selected one is marked.
 */
class PaymentListItemModel(val product: PaymentProduct, val selected: Boolean) : TextItemModel(
    (if (selected) "✓ " else "") + product.coin + " + " + product.premium + " · " + product.priceText
)
