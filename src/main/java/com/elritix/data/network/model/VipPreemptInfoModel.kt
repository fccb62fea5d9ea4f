package com.elritix.data.network.model

data class VipPreemptInfoModel(val id: Int, val count: Int, val expireTime: Long)
