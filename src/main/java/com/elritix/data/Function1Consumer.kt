/*
 * Dispatches a value by kind: kinds 0 and 1 go through named wrapper functions with the callback,
 * and other kinds go straight to it.
 */
package com.elritix.data

import io.reactivex.functions.Consumer

class Function1Consumer(
    val kind: Int,
    val callback: Function1<Any, Unit>
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> requestActOperationCallback(callback, t)
            1 -> getAdsConfigCallback(callback, t)
            else -> callback(t)
        }
    }
}
