/*
 * Holds the session fields, the cache, database and network clients, and a CompositeDisposable of
 * subscriptions started in init. Those subscriptions refresh the token from the last signed-in
 * user, handle token expiry, and drive balance, VIP and points updates through RxStore keys fed by
 * the current user id. getUserId gives 0 without a user; logout resets the session fields but
 * leaves the subscriptions running.
 */
package com.elritix.data

import android.content.Context
import com.elritix.common.network.NetworkConfig
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore
import com.elritix.data.database.BookDao
import com.elritix.data.database.DatabaseHolder
import com.elritix.data.network.ApiClient
import com.elritix.data.transform.BalanceFlowableTransformer
import com.elritix.data.transform.PointsRefreshTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.User

class CoreStore constructor(context: Context, config: NetworkConfig) {
    var loginState: Int = 0
    var user: User? = null
    var authToken: String? = null
    var loggedIn = false
    val cache = CacheStore(CacheClient(context))
    val store get() = cache
    val database = BookDao(DatabaseHolder(context))
    val network = ApiClient(config)
    val timeSource get() = network
    val disposables = CompositeDisposable()

    init {
        PublishSubject.create<Any>()
        // Each last-login user from the DAO goes to TokenUpdateHandler and has its token cached;
        // ignoreElements keeps only completion or error.
        val disposable = database.holder.db.userDao().getLastLoginUserFlow()
                .doOnNext {
                    TokenUpdateHandler(this)(it)
                    cache.saveAuthToken(it.token)
                }
                .ignoreElements()
                .subscribe()

        // On an expired-token signal, clears the cached token and deletes that token from the
        // database.
        disposables.addAll(ExceptionTransform.registerExpiredCallback {
            cache.cleanAuthToken()
            database.deleteToken(it)
        }, disposable)

        // 用户金币余额更新
        val subscribe = RxStore.createFlowable("refresh_balance") { getUserId() }
                .filter { it > 0 }
                .throttleLatest(1, TimeUnit.SECONDS)
                .compose(BalanceFlowableTransformer(this))
                .subscribe()
        // The balance flow skips user id 0. throttleLatest(1 s) means three triggers within one
        // second give the first at once and the latest when the window ends.
        disposables.add(subscribe)

        // vip 信息更新
        val subscribe1 = RxStore.createFlowable("user_detail_vip_info") { getUserId() }
                .doOnNext { userId ->
                    if (user != null) {
                        // Runs only while a user is set; request errors are swallowed by the empty
                        // handlers.
                        network.getUser(userId).observeOn(Schedulers.io()).doOnSuccess {
                            cache.saveAuthToken(it.accessToken)
                            cache.saveVip(it.isVip)
                            cache.saveAutoRetain(it.isVipRetain)
                        }.subscribe({

                        }, {

                        })
                    }
                }
                .subscribe()
        disposables.add(subscribe1)

        // 用户活动积分更新
        val subscribe2 = RxStore.createFlowable("refresh_points") { getUserId() }
                .filter { it > 0 }
                .throttleLatest(1, TimeUnit.SECONDS)
                .compose(PointsRefreshTransformer(this))
                .subscribe()
        disposables.add(subscribe2)
    }

    fun logout() {
        loginState = 0
        user = null
        authToken = null
        network.setAuthToken("")
        database.deleteToken()
        loggedIn = false
    }

    fun getUserId(): Int {
        return user?.id ?: 0
    }

    fun userId(): Int = getUserId()

    fun refreshBalance() {
        if (user != null) {
            RxStore.invalidate("refresh_balance")
        }
    }
}
