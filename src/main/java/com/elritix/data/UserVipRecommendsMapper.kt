/*
 * Converts each store recommend model in the list to Recommend3 with
 * ModelMappers.toStoreRecommend, keeping order and size.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.model.Recommend3
import mb.ModelMappers

internal object UserVipRecommendsMapper : (List<StoreRecommendModel>) -> List<Recommend3> {
    override fun invoke(it: List<StoreRecommendModel>): List<Recommend3> = it.map(ModelMappers::toStoreRecommend)
}
