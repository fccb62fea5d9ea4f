/*
 * Builds a TopicRecommend from its model, keeping the title and converting every book to a
 * Recommend3 in order.
 */
package com.elritix.data

import com.elritix.data.network.model.TopicRecommendModel
import mapper.toRecommend3
import model.TopicRecommend

/**
 * Mapper between [TopicRecommend] and [TopicRecommendModel]
 */
internal object TopicRecommendMapper : Function1<TopicRecommendModel, TopicRecommend> {
    override fun invoke(it: TopicRecommendModel) = TopicRecommend(it.title, it.books.map { m -> m.toRecommend3() })
}
