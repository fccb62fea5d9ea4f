/*
 * Turns a network RecommendModel into a Recommend by delegating to the toRecommend extension.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import mapper.toRecommend
import model.Recommend

internal object BookHotListMapper : Function1<RecommendModel, Recommend> {
    override fun invoke(recommend: RecommendModel) = recommend.toRecommend()
}
