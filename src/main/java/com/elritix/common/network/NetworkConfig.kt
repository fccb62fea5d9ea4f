/*
 * Builds one Retrofit on first use, with an OkHttp interceptor that adds headers to every request,
 * a Moshi converter using Kotlin reflection, and RxJava2 calls run on the io scheduler. The
 * headers are read from NetworkSettings and token at request time, so later changes reach the next
 * request.
 */
package com.elritix.common.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import rc.ServiceUrls
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit services. Each request carries the NetworkSettings headers and, once logged
 * in, the auth token.
 */
class NetworkConfig : NetworkClient {
    /**
     * Marked volatile so that a token set on one thread is seen by the interceptor's threads.
     */
    @Volatile
    var token: String = ""

    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // Empty values are left out, so with no token there is no Authorization header. A
                // token of abc sends Bearer abc, and header replaces any earlier value of the same
                // name.
                with(NetworkSettings) {
                    mapOf(
                        "User-Agent" to userAgent, "appKey" to appKey, "language" to language,
                        "timeZone" to timeZone, "operatorInfo" to operatorInfo, "platform" to platform,
                        "appVersion" to appVersion, "channel" to channel, "mediaSource" to mediaSource,
                        "Authorization" to if (token.isEmpty()) "" else "Bearer $token"
                    )
                }.forEach { (name, value) -> if (value.isNotEmpty()) request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(ServiceUrls.baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    override fun <T> createService(service: Class<T>): T = create(service)
}
