/*
 * A plain payment text row for label, adding nothing to TextItemModel.
 */
package app.framework.common.ui.payment.epoxy_models

class PaymentEdgeToEdgeModel(label: String) : TextItemModel(label)
