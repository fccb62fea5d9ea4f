package app.model

import com.elritix.domain.model.PurchaseProduct

/**
 * Equality compares both lists element by element, plus isReview and userPrizeNumber.
 */
data class PaymentChannelsPayList(
    val channels: List<PaymentChannel>,
    val products: List<PurchaseProduct>,
    val isReview: Boolean,
    val userPrizeNumber: Int
)
