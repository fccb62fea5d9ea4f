/*
 * Email-code and social login, code checks and password reset over the store's network api. Each
 * call passes through c0_2.h. The two logins map the result through UserDataRepository.saveUser,
 * and the other calls drop the value, signalling only completion or error.
 */
package com.elritix.data

import androidx.appcompat.app.c0_2
import app.model.User
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Sign-in with outside accounts over the shared session.
 */
class AuthDataRepository(val store: CoreStore) {
    /**
     * Written as a getter, so store.network.api is read again on each call.
     */
    private val api get() = store.network.api

    /**
     * type: login, bind, reset_email, reset_pass or retrieve_pass.
     */
    fun sendEmailCode(email: String, type: String): Completable = c0_2.h(api.sendEmailCode(email, type)).ignoreElement()

    fun loginWithEmailCode(email: String, code: String): Single<User> =
        c0_2.h(api.loginWithEmailCode(email, code)).map(UserDataRepository(store)::saveUser)

    fun loginWithSocial(platform: String, token: String): Single<User> =
        c0_2.h(api.loginWithSocial(platform, token)).map(UserDataRepository(store)::saveUser)

    fun verifyEmailCode(email: String, type: String, code: String): Completable =
        c0_2.h(api.verifyEmailCode(email, type, code)).ignoreElement()

    fun resetPassword(email: String, code: String, password: String, type: String): Completable =
        c0_2.h(api.resetPassword(email, code, password, type)).ignoreElement()
}
