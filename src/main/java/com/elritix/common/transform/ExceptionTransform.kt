/*
 * Maps any Throwable to a ResolvedErrorException carrying a code, a message and a status, and this
 * package's stream error resolvers all route through it. Server error bodies carrying codes 5003
 * to 5999 are also pushed into messageSubject, which feeds the listeners of
 * registerExpiredCallback.
 */
package com.elritix.common.transform

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.d0_2
import model.Message
import retrofit2.HttpException

object ExceptionTransform {

    val serializer: Moshi by lazy { Moshi.Builder().build() }

    val messageSubject = PublishSubject.create<MessageModel>()

    fun toResolvedError(e: Throwable): ResolvedErrorException {
        e.printStackTrace()
        // Codes per case: -4 for bad JSON, -1 for IO failures, -2 for unknown failures, and
        // otherwise the server's own code with the HTTP status.
        if (e is JsonDataException) {
            return ResolvedErrorException(-4, e.message ?: "UNKNOWN ERROR", -4, e)

        } else if (e is HttpException) {
            return try {
                e.response()?.let { response ->
                    response.code()
                    val body = response.errorBody()?.string() ?: ""
                    val errorModel = ErrorModelJsonAdapter(serializer).fromJson(body)
                    errorModel?.let {
                        // Codes in this range are also broadcast to registerExpiredCallback listeners
                        if (it.code in 5003..5999) {
                            // Locked because several threads may resolve errors at once, and calls
                            // to a subject's onNext must not overlap.
                            synchronized(messageSubject) {
                                messageSubject.onNext(MessageModel(it.code, it.message))
                            }
                        }
                        ResolvedErrorException(it.code, it.message, e.code())
                    }
                }
            } catch (e: Exception) {
                // Any parse failure, a missing response or a null model falls back to code -2 with
                // no status.
                null
            } ?: ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
        } else if (e is IOException) {
            return ResolvedErrorException(-1, "SERVER CONNECTION FAILED", -1)

        } else if (e is ResolvedErrorException) {
            // Already resolved errors pass through unchanged, so applying a resolver twice does
            // not wrap them again.
            return e
        } else {
            return ResolvedErrorException(-2, e.message ?: "UNKNOWN ERROR", -2)
        }
    }

    fun registerExpiredCallback(function: (Message) -> Unit): Disposable {
        // Only the first message in each five-second window reaches function, so messages at 0s,
        // 2s and 6s arrive at 0s and 6s.
        return messageSubject.hide().throttleFirst(5, TimeUnit.SECONDS)
            .doOnNext { function(d0_2.Z(it)) }
            .subscribe()
    }
}
