/*
 * Takes rechargeList from a VIP info detail model and converts each entry with
 * ModelMappers.toUserVipRecharge, keeping its order. An empty list gives an empty result.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import app.model.UserVIPRecharge as UserVipRecharge
import mb.ModelMappers

internal object UserVipProductsMapper : (UserVIPInfoDetailModel) -> List<UserVipRecharge> {
    override fun invoke(it: UserVIPInfoDetailModel): List<UserVipRecharge> =
        it.rechargeList.map(ModelMappers::toUserVipRecharge)
}
