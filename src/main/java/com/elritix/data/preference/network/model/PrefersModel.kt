package com.elritix.data.preference.network.model

data class PrefersModel(val status: Int, val type: Int, val prefers: List<PrefersItemModel>)
