/*
 * Converts a network RankingBookListModel into an app RankingBookList by delegating wholly to
 * ModelMappers.toRankingBookList.
 */
package com.elritix.data

import app.model.RankingBookList
import com.elritix.data.network.model.RankingBookListModel
import mapper.ModelMappers

object ListRankingBook2Mapper : (RankingBookListModel) -> RankingBookList {
    override fun invoke(model: RankingBookListModel): RankingBookList {
        return ModelMappers.toRankingBookList(model)
    }
}
