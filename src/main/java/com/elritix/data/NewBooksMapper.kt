/*
 * Converts each StoreRecommendModel in a list to a Recommend3, keeping order; an empty list gives
 * an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import mapper.toRecommend3
import app.model.Recommend3

internal object NewBooksMapper : Function1<List<StoreRecommendModel>, List<Recommend3>> {
    override fun invoke(newBook: List<StoreRecommendModel>) = newBook.map { it.toRecommend3() }
}
