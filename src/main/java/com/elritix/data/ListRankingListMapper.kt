/*
 * Maps each RankBookModel to a RankBook with ModelMappers.toRankBook, keeping order and size;
 * empty input gives an empty list.
 */
package com.elritix.data

import app.model.RankBook
import com.elritix.data.network.model.RankBookModel
import mapper.ModelMappers

object ListRankingListMapper : (List<RankBookModel>) -> List<RankBook> {
    override fun invoke(models: List<RankBookModel>): List<RankBook> =
        models.map { ModelMappers.toRankBook(it) }
}
