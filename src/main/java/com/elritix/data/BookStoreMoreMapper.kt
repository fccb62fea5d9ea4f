/*
 * Converts a StoreRecommendModel from the network into a Recommend3 through the toRecommend3
 * extension.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import mapper.toRecommend3
import app.model.Recommend3

internal object BookStoreMoreMapper : Function1<StoreRecommendModel, Recommend3> {
    override fun invoke(recommend: StoreRecommendModel) = recommend.toRecommend3()
}
