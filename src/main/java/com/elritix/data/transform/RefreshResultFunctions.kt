package com.elritix.data.transform

import io.reactivex.functions.Function

/** Each maps a finished refresh back to the item that started it. */
class FlowableRefreshBalanceResultFunction(private val origin: Any) : Function<Any, Any> {
    override fun apply(result: Any) = origin
}

class FlowableRefreshPointsResultFunction(private val origin: Any) : Function<Any, Any> {
    override fun apply(result: Any) = origin
}

class ObservableRefreshBalanceResultFunction(private val origin: Any) : Function<Any, Any> {
    override fun apply(result: Any) = origin
}

class SingleRefreshBalanceResultFunction(private val origin: Any) : Function<Any, Any> {
    override fun apply(result: Any) = origin
}
