package com.elritix.data.network.model

data class VipPreemptInfoModel(val id: Long, val count: Long, val expireTime: Int)
