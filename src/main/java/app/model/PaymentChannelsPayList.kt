package app.model

import com.elritix.domain.model.PurchaseProduct

/**
 * Equality compares both lists element by element, plus title and defaultProductId.
 */
data class PaymentChannelsPayList(
    val channels: List<PaymentChannel>,
    val products: List<PurchaseProduct>,
    val title: String,
    val defaultProductId: String
)
