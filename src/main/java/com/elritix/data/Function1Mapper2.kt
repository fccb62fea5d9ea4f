/*
 * Applies the wrapped mapper and casts its result to the type chosen by kind, so a mismatched
 * result throws ClassCastException; kind 1 checks only that the result is a List.
 */
package com.elritix.data

import app.model.SubRecommend
import app.model.UserVipOwner
import app.book.model.SearchHotBook
import qc.AdsConfigs
import io.reactivex.functions.Function

class Function1Mapper2(
    val kind: Int,
    val mapper: Function1<Any, Any>
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> mapper(t) as SubRecommend
            1 -> mapper(t) as List<Any>
            2 -> mapper(t) as UserVipOwner
            3 -> mapper(t) as UserVipOwner
            4 -> mapper(t) as SearchHotBook
            else -> mapper(t) as AdsConfigs
        }
    }
}
