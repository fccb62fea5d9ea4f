/*
 * Shows title in a plain text row, styled by TextItemModel alone.
 */
package app.framework.common.ui.payment.epoxy_models

class PaymentHeaderModel(title: String) : TextItemModel(title)
