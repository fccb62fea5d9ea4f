/*
 * Error handler for a Single. With no cached model it re-emits the same error; otherwise it emits
 * a VipPreemptInfo built from the cached id, count and expireTime.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import app.model.VipPreemptInfo
import io.reactivex.Single
import io.reactivex.SingleSource

internal class VipPreemptInfoFallback(
    private val cache: VipPreemptInfoModel?
) : (Throwable) -> SingleSource<out VipPreemptInfo> {
    override fun invoke(it: Throwable): SingleSource<out VipPreemptInfo> {
        return if (cache == null) {
            Single.error(it)
        } else {
            cache.run { Single.just(VipPreemptInfo(id, count, expireTime)) }
        }
    }
}
