package com.elritix.data

import androidx.recyclerview.widget.d_2
import app.model.DailyRewards
import app.model.UserVipOwner
import app.model.VipDailyRewards
import hc.VipRepository
import io.reactivex.internal.operators.single.i_2
import mb.ModelMappers
import md.s_2

/**
 * All three reads go straight to the network API, and each response is turned into its domain
 * model by a mapper.
 */
class VipDataRepository(val dataSources: CoreStore) : VipRepository {

    override fun getUserVipOwner(): s_2<UserVipOwner> {
        return d_2.d(i_2(dataSources.network.api.getUserVipOwner()) { ModelMappers.toUserVipOwner(it) })
    }

    fun getUserDailyRewards(): s_2<DailyRewards> {
        return d_2.d(i_2(dataSources.network.api.getUserDailyRewards(), userDailyRewardsMapper))
    }

    fun getVipDailyRewards(): s_2<VipDailyRewards> {
        return d_2.d(i_2(dataSources.network.api.getVipDailyRewards(), vipDailyRewardsMapper))
    }
}
