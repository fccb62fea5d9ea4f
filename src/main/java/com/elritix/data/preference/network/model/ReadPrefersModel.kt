package com.elritix.data.preference.network.model

data class ReadPrefersModel(val sections: IntArray)
