package model

import group.deny.platform_api.payment.model.ActionStatus

/**
 * A billing flow's outcome for one sku; info is set only for a purchase to verify.
 */
data class PaymentResult(
    val status: ActionStatus,
    val skuId: String,
    val originalError: String = "",
    val info: PurchaseInfo? = null
)
