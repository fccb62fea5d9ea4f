package com.elritix.data.preference

import com.elritix.data.preference.network.model.ReadingPrefersModel
import prefer.PreferItem
import prefer.ReadingPrefers

fun ReadingPrefersModel.toDomain() = ReadingPrefers(sections, list.map { PreferItem(it.id, it.name) })
