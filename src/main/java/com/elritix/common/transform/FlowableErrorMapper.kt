/*
 * Error mapper for Flowable streams that turns any Throwable into a Flowable failing with the
 * resolved error.
 */
package com.elritix.common.transform

import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object FlowableErrorMapper : (Throwable) -> Publisher<Any> {
    override fun invoke(e: Throwable): Publisher<Any> {
        return Flowable.error<Any>(ExceptionTransform.toResolvedError(e))
    }
}
