/*
 * Same mapping for Observable streams: each Throwable becomes an Observable failing with its
 * resolved error.
 */
package com.elritix.common.transform

import io.reactivex.Observable

internal object ObservableErrorMapper : (Throwable) -> Observable<Any> {
    override fun invoke(e: Throwable): Observable<Any> {
        return Observable.error<Any>(ExceptionTransform.toResolvedError(e))
    }
}
