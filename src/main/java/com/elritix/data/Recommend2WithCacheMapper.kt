/*
 * Performs the same toRecommend2 conversion as Recommend2Mapper, as a separate function object.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import mapper.toRecommend2
import model.Recommend2

internal object Recommend2WithCacheMapper :
        Function1<Recommend2Model, Recommend2> {
    override fun invoke(recommend: Recommend2Model) = recommend.toRecommend2()
}
