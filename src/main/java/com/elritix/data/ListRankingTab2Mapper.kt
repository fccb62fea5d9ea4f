/*
 * Converts a network RankingTabListModel into an app RankingTabList by delegating wholly to
 * ModelMappers.toRankingTabList.
 */
package com.elritix.data

import app.model.RankingTabList
import com.elritix.data.network.model.RankingTabListModel
import mapper.ModelMappers

object ListRankingTab2Mapper : (RankingTabListModel) -> RankingTabList {
    override fun invoke(model: RankingTabListModel): RankingTabList {
        return ModelMappers.toRankingTabList(model)
    }
}
