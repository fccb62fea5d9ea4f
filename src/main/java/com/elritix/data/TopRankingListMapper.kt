/*
 * Converts each TopRankingModel into a TopRanking, copying type and name and turning each entry of
 * its data list into a RankBook with ModelMappers.toRankBook.
 */
package com.elritix.data

import app.model.TopRanking
import com.elritix.data.network.model.TopRankingModel
import mapper.ModelMappers

object TopRankingListMapper : (List<TopRankingModel>) -> List<TopRanking> {
    override fun invoke(rankings: List<TopRankingModel>): List<TopRanking> {
        return rankings.map { model ->
            TopRanking(model.type, model.name, model.data.map { ModelMappers.toRankBook(it) })
        }
    }
}
