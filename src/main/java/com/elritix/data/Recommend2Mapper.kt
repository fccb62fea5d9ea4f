/*
 * Maps a network Recommend2Model to the domain Recommend2 through the toRecommend2 extension.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import mapper.toRecommend2
import model.Recommend2

/**
 * Mapper between [Recommend2Model] and [Recommend2]
 */
internal object Recommend2Mapper : Function1<Recommend2Model, Recommend2> {
    override fun invoke(recommend: Recommend2Model) = recommend.toRecommend2()
}
