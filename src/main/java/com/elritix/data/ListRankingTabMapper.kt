/*
 * Converts a network RankingTabListModel into an app RankingTabList, delegating wholly to
 * ModelMappers.toRankingTabList.
 */
package com.elritix.data

import app.model.RankingTabList
import com.elritix.data.network.model.RankingTabListModel
import mapper.ModelMappers

object ListRankingTabMapper : (RankingTabListModel) -> RankingTabList {
    override fun invoke(model: RankingTabListModel): RankingTabList =
            ModelMappers.toRankingTabList(model)
}
