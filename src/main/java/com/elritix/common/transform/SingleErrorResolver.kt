/*
 * Keeps a Single's success value and swaps its error for the ExceptionTransform.toResolvedError
 * result, and SingleExceptionTransformer is another name for it.
 */
package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class SingleErrorResolver<T> : SingleTransformer<T, T> {
    override fun apply(source: Single<T>): SingleSource<T> {
        return source.onErrorResumeNext { e ->
            Single.error<T>(ExceptionTransform.toResolvedError(e))
        }
    }
}

typealias SingleExceptionTransformer<T> = SingleErrorResolver<T>
