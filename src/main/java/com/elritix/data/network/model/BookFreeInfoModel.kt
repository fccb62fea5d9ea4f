/*
 * Whether a book is free, with a limit time for that.
 */
package com.elritix.data.network.model

data class BookFreeInfoModel(val isFree: Boolean, val limitTime: Long)
