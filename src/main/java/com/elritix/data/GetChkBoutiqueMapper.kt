/*
 * Each SelectedRecommendModel goes through toSelectedRecommend in order, the same element-wise
 * conversion that GetBoutiqueMapper performs.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedRecommendModel
import app.model.SelectedRecommend
import mapper.ModelMappers

internal object GetChkBoutiqueMapper : (List<SelectedRecommendModel>) -> List<SelectedRecommend> {
    override fun invoke(models: List<SelectedRecommendModel>) = models.map(ModelMappers::toSelectedRecommend)
}
