package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import app.model.VipPreemptInfo
import md.s_2
import md.w_2

internal class VipPreemptInfoFallback(
    private val cache: VipPreemptInfoModel?
) : (Throwable) -> w_2<out VipPreemptInfo> {
    /**
     * The cached id, count and expiry are used only when a cache exists; otherwise the throwable
     * is handed on.
     */
    override fun invoke(it: Throwable): w_2<out VipPreemptInfo> {
        return if (cache == null) {
            s_2.e(it)
        } else {
            cache.run { s_2.f(VipPreemptInfo(id, count, expireTime)) }
        }
    }
}
