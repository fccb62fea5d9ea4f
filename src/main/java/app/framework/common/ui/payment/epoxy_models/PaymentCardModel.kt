/*
 * A text row of the payment list, showing the given text.
 */
package app.framework.common.ui.payment.epoxy_models

class PaymentCardModel(text: String) : TextItemModel(text)
