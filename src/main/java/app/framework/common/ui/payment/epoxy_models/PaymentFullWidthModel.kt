/*
 * Shows message as a single padded text row spanning the grid.
 */
package app.framework.common.ui.payment.epoxy_models

class PaymentFullWidthModel(message: String) : TextItemModel(message)
