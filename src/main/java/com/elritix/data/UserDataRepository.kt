/*
 * User account operations over the shared session: API calls for login, profile, account binding,
 * messages and logout, and Room flows for the last user and past users. Each call that returns a
 * user model goes through saveUser, which writes the user row, stores the access token, runs
 * TokenUpdateHandler and then returns session.user. Callers therefore get the session's user
 * rather than a direct mapping of the response. Profile calls use a ProfileApi built lazily from
 * the network config.
 */
package com.elritix.data

import androidx.appcompat.app.c0_2
import app.entity.UserEntity
import app.model.BindMessage
import app.model.User
import com.elritix.data.network.model.UserModel
import converter.EntityMappers
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import mapper.ModelMappers
import app.model.MotionMenu
import app.model.UserVipOwner
import api.ProfileApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * The signed-in user: logins store the user row with its token in Room and the token in the cache.
 */
class UserDataRepository(val session: CoreStore) {
    /**
     * The API takes uuid first and time second, the reverse of this method's parameter order.
     */
    fun loginWithUuid(time: Long, uuid: String): Single<User> =
        c0_2.h(session.network.api.loginWithUuid(uuid, time)).map(::saveUser)

    fun fetchUserInfo(): Single<User> = c0_2.h(session.network.api.getUserInfo()).map(::saveUser)

    fun getMotionMenus(): Single<List<MotionMenu>> =
        c0_2.h(session.network.api.fetchMotionMenu()).map { it.map(ModelMappers::toMotionMenu) }

    /**
     * Maps a Room flow, so it emits again whenever the last-login user row changes.
     */
    fun getUserInfo(): Flowable<User> =
        session.database.holder.db.userDao().getLastLoginUserFlow().map(EntityMappers::toUser)

    fun observeUserInfo(): Flowable<User> = getUserInfo()

    /**
     * The server session ends first; the local one ends even when that call fails.
     */
    fun logout(): Completable =
        c0_2.h(session.network.api.logout()).ignoreElement().onErrorComplete().doOnComplete(session::logout)

    fun getHistoryUsers(): Flowable<List<User>> =
        session.database.holder.db.userDao().getUsersFlow().map { it.map(EntityMappers::toUser) }

    fun getBindAccounts(): Single<BindMessage> = c0_2.h(session.network.api.getBindAccounts())

    fun bindAccount(platform: String, token: String): Completable =
        c0_2.h(session.network.api.bindAccount(platform, token)).ignoreElement()

    fun unbindAccount(platform: String): Completable = c0_2.h(session.network.api.unbindAccount(platform)).ignoreElement()

    /**
     * The stored user is refreshed after the e-mail is bound or changed.
     */
    fun bindEmail(email: String, code: String): Single<User> =
        c0_2.h(session.network.api.bindEmail(email, code)).flatMap { fetchUserInfo() }

    fun changeEmail(email: String, code: String): Single<User> =
        c0_2.h(session.network.api.changeEmail(email, code)).flatMap { fetchUserInfo() }

    /**
     * emailVerify is stored as 1 or 0, and the current time is stored with the row.
     */
    fun saveUser(model: UserModel): User = with(model) {
        val entity = UserEntity(
            id, nick, avatar, mobile, email, if (emailVerify) 1 else 0, regTime, vipLevel, vipTime, vipExpiry, coin,
            premium, dedicatedPremium, checkIn, vipState, lastLoginType, accessToken, System.currentTimeMillis(),
            followAuthorNumber, userIdentity
        )
        // The row, then the cached token, then the handler: all three run before session.user is
        // read.
        session.database.saveUser(entity)
        session.cache.saveAuthToken(accessToken)
        TokenUpdateHandler(session)(entity)
        // !! throws a NullPointerException if the session still holds no user at this point.
        return session.user!!
    }

    /**
     * Created on first use, so the network config has to be ready by the first profile call.
     */
    val profileApi: ProfileApi by lazy { session.network.config.create(ProfileApi::class.java) }

    /**
     * The file goes up as a multipart part named avatar, labelled image/jpeg; the returned user is
     * saved and the Completable drops it.
     */
    fun uploadAvatar(file: File): Completable = c0_2.h(profileApi.uploadAvatar(
        MultipartBody.Part.createFormData("avatar", file.name, file.asRequestBody("image/jpeg".toMediaType()))
    )).map(::saveUser).ignoreElement()

    fun updateNick(nick: String): Completable = c0_2.h(profileApi.updateNick(nick)).map(::saveUser).ignoreElement()

    fun observeUser(): Flowable<User> = getUserInfo()

    fun observeHistoryUser(): Flowable<List<User>> = getHistoryUsers()

    /** The VIP owner once; nothing when the call fails. */
    fun observeAction(): Flowable<UserVipOwner> =
        c0_2.h(session.network.api.fetchVipOwner()).toFlowable().onErrorResumeNext(Flowable.empty())

    /**
     * A new SystemLocalSource is built on the session for each call.
     */
    fun getInAppUpdateLastIgnoreTime(): Long = SystemLocalSource(session).getRemindInAppUpdateTime()

    fun setInAppUpdateLastIgnoreTime() = SystemLocalSource(session).saveRemindInAppUpdateTime()

    /**
     * Read from the session on each access.
     */
    val userId get() = session.getUserId()

    fun getMessages(page: Int, size: Int): Single<List<app.model.NewMessage>> = c0_2.h(profileApi.getMessages(page, size))

    fun readMessage(id: Int): Completable = c0_2.h(profileApi.readMessage(id)).ignoreElement()
}
