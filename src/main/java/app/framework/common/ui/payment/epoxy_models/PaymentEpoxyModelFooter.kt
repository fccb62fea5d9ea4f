/*
 * A plain payment text row showing notice; nothing in TextItemModel changes.
 */
package app.framework.common.ui.payment.epoxy_models

class PaymentEpoxyModelFooter(notice: String) : TextItemModel(notice)
