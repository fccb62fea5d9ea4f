/*
 * Returns the user center motion menu as a Single. It serves the cached JSON list while that
 * list's timestamp is still within the expiry window, and otherwise fetches the menu through the
 * user API. A successful fetch runs a repository callback before mapping. A failed fetch is passed
 * to a resume function that is given the cached list and timeLimited.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.MotionMenuModel
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleResumeNext
import mapper.ModelMappers
import util.HashUtils
import java.io.IOException
import java.util.concurrent.Callable

class UserCenterMotionMenuCallable(
    val repository: UserDataRepository
) : Callable<Any> {

    val timeLimited = true

    val longTimeout = true

    @Throws(IOException::class)
    override fun call(): Any {
        val session = repository.session
        val cache = session.cache
        val json = cache.getString("motion_menu", "")
        // A blank stored string yields time 0 and no menus, which always forces the network path.
        val pair: Pair<Long, List<MotionMenuModel>?> = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val models = cache.provider.moshi()
                .adapter<List<MotionMenuModel>>(Types.newParameterizedType(List::class.java, MotionMenuModel::class.java))
                .fromJson(json)
            Pair(cache.getLong("motion_menu_time"), models)
        }
        val (menuTime, cachedMenus) = pair
        // With timeLimited true the expiry is 0, so a menu stored at time 1000 only counts as
        // valid while the clock reads 1000 or less.
        val expiry = if (!timeLimited) (if (longTimeout) repository.longCacheDuration else repository.cacheDuration) else 0L
        // The cached menu is used while it is still valid, otherwise it is loaded from the network.
        return if (HashUtils.isValidTimestamp(menuTime) && menuTime + expiry >= System.currentTimeMillis() && cachedMenus != null) {
            Single.just(cachedMenus.map { ModelMappers.toMotionMenu(it) })
        } else {
            val remote = androidx.appcompat.app.c0_2.h(session.network.userApi.fetchMotionMenu())
            val onSuccess = `UserDataRepository$getUserCenterMotionMenu$1$1`(repository)
            val withSuccess = remote.doOnSuccess { onSuccess.invoke(it) }
            val mapper = `UserDataRepository$getUserCenterMotionMenu$1$2`.INSTANCE
            val mapped = withSuccess.map { mapper.invoke(it) }
            val onError = `UserDataRepository$getUserCenterMotionMenu$1$3`(cachedMenus, timeLimited)
            SingleResumeNext(mapped) { onError.invoke(it) }
        }
    }
}
