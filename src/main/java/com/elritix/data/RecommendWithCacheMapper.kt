/*
 * Applies the same toRecommend conversion as RecommendMapper, turning a RecommendModel into a
 * Recommend.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import mapper.toRecommend
import model.Recommend

/**
 * Mapper between [RecommendModel] and [Recommend]
 */
internal object RecommendWithCacheMapper : Function1<RecommendModel, Recommend> {
    override fun invoke(recommend: RecommendModel) = recommend.toRecommend()
}
