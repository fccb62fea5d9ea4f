/*
 * Sets loggedIn to true only when the VIP info auto-renews and has a non-blank skuId.
 */
package com.elritix.data

import app.model.UserVipOwner

class VipInfoHandler(private val coreStore: CoreStore) : (UserVipOwner) -> Unit {
    override fun invoke(vipInfo: UserVipOwner) {
        coreStore.loggedIn = vipInfo.autoRenewing && !vipInfo.skuId.isBlank()
    }
}
