/*
 * Benefit items grouped in three lists: welfare, once and reuse.
 */
package com.elritix.data.network.model

import app.model.BenefitItem

data class BenefitsInfoModel(
    val welfareList: List<BenefitItem>,
    val onceList: List<BenefitItem>,
    val reuseList: List<BenefitItem>
)
