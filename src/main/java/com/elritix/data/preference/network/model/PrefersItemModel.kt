package com.elritix.data.preference.network.model

data class PrefersItemModel(val id: Int, val name: String)
