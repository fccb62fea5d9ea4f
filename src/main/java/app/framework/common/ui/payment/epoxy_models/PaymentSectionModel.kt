/*
 * Section heading row: title shown through TextItemModel's plain TextView.
 */
package app.framework.common.ui.payment.epoxy_models

class PaymentSectionModel(title: String) : TextItemModel(title)
