/*
 * Function object that converts one VIP info detail model to its app model through
 * ModelMappers.toUserVipInfoDetail.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import app.model.UserVIPInfoDetail as UserVipInfoDetail
import mb.ModelMappers

internal object UserVipProductsAllMapper : (UserVIPInfoDetailModel) -> UserVipInfoDetail {
    override fun invoke(it: UserVIPInfoDetailModel): UserVipInfoDetail = ModelMappers.toUserVipInfoDetail(it)
}
