/*
 * Fetches VIP owner and daily reward data. Each method maps an api Single to an app model, then
 * wraps the result with d_2.d before returning it. The owner call maps with a lambda, while the
 * two reward calls use separate mapper objects.
 */
package com.elritix.data

import androidx.recyclerview.widget.d_2
import app.model.DailyRewards
import app.model.UserVipOwner
import hc.VipRepository
import io.reactivex.Single
import mb.ModelMappers

class VipDataRepository(val dataSources: CoreStore) : VipRepository {

    override fun getUserVipOwner(): Single<UserVipOwner> {
        return d_2.d(dataSources.network.api.getUserVipOwner().map { ModelMappers.toUserVipOwner(it) })
    }

    fun getUserDailyRewards(): Single<DailyRewards> {
        return d_2.d(dataSources.network.api.getUserDailyRewards().map(userDailyRewardsMapper))
    }

    fun getVipDailyRewards(): Single<DailyRewards> {
        return d_2.d(dataSources.network.api.getVipDailyRewards().map(vipDailyRewardsMapper))
    }
}
