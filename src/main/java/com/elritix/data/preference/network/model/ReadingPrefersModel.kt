package com.elritix.data.preference.network.model

data class ReadingPrefersModel(val sections: IntArray, val list: List<PrefersItemModel>)
