package com.elritix.data.preference.network.model

data class SectionsModel(val sections: IntArray)
