/*
 * Shows notice as one full-width text row, as TextItemModel builds it.
 */
package app.framework.common.ui.payment.epoxy_models

class PaymentFooterModel(notice: String) : TextItemModel(notice)
