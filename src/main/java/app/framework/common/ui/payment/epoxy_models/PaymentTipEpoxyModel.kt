/*
 * Shows tip as a full-width text row of the payment list.
 */
package app.framework.common.ui.payment.epoxy_models

class PaymentTipEpoxyModel(tip: String) : TextItemModel(tip)
