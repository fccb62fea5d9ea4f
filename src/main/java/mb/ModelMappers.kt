/*
 * Maps VIP recharge offers and VIP details into app models. Store recommends and VIP owners are
 * forwarded to mapper.ModelMappers, so both packages give the same results for them.
 */
package mb

import app.model.PrivilegeInfo
import app.model.Recommend3
import app.model.UserVIPInfoDetail
import app.model.UserVIPRecharge
import app.model.UserVipOwner
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.UserVIPInfoDetailModel

/**
 * VIP models. The detail model carries no privilege info, so it maps to an empty one.
 */
object ModelMappers {
    /**
     * Positional copy of fifteen fields, so the order must match UserVIPRecharge's constructor.
     */
    fun toUserVipRecharge(model: UserVIPInfoDetailModel.Recharge): UserVIPRecharge = with(model) {
        UserVIPRecharge(
            id, title, desc, priceDesc, firstMonthPrice, isFirstMonth, isOpen, badgeText, badgeColor, price,
            currency, saveMoney, effectiveDays, originPrice, orderSubjectNum
        )
    }

    /**
     * Each recharge goes through toUserVipRecharge, in order. isOpen and expiryTime are copied as
     * sent.
     */
    fun toUserVipInfoDetail(model: UserVIPInfoDetailModel): UserVIPInfoDetail =
        UserVIPInfoDetail(model.rechargeList.map(::toUserVipRecharge), PrivilegeInfo(), model.isOpen, model.expiryTime)

    /**
     * Delegates entirely, so any change to toRecommend3 shows here too.
     */
    fun toStoreRecommend(model: StoreRecommendModel): Recommend3 = mapper.ModelMappers.toRecommend3(model)

    fun toUserVipOwner(model: UserVipOwner): UserVipOwner = mapper.ModelMappers.toUserVipOwner(model)
}
