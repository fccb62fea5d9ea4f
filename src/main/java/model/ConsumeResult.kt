/*
 * Pairs an ActionStatus with the sku it belongs to.
 */
package model

import group.deny.platform_api.payment.model.ActionStatus

data class ConsumeResult(val status: ActionStatus, val skuId: String)
