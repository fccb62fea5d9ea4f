/*
 * Wraps a Completable so that any error is replaced by the ExceptionTransform.toResolvedError
 * result, while completion passes through untouched.
 */
package com.elritix.common.transform

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer

class CompletableErrorResolver : CompletableTransformer {
    override fun apply(source: Completable): CompletableSource {
        return source.onErrorResumeNext { e ->
            Completable.error(ExceptionTransform.toResolvedError(e))
        }
    }

    /**
     * Shorthand for source.compose(this), returning the wrapped Completable.
     */
    fun transform(source: Completable): Completable = source.compose(this)
}

typealias CompletableExceptionTransformer = CompletableErrorResolver
