/*
 * Reads the cached VIP owner data under a key built from the current loginState, for example
 * "vip_detail_info:user:42", and maps it to a UserVipOwner. It returns null when nothing is
 * cached.
 */
package com.elritix.data

import app.model.UserVipOwner
import mapper.ModelMappers

class VipInfoLoader(private val coreStore: CoreStore) : () -> UserVipOwner? {
    override fun invoke(): UserVipOwner? {
        return coreStore.cache.getUserVipOwner(
            "vip_detail_info:user:${coreStore.loginState}"
        )?.let { ModelMappers.toUserVipOwner(it) }
    }
}
