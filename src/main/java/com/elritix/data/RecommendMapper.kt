/*
 * Converts a network RecommendModel to the domain Recommend with the toRecommend extension.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import mapper.toRecommend
import model.Recommend

internal object RecommendMapper : Function1<RecommendModel, Recommend> {
    override fun invoke(recommend: RecommendModel) = recommend.toRecommend()
}
