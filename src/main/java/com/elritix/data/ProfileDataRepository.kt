/*
 * Runs profile actions as Singles built on dataSource.network.api: following an author, setting
 * the user's language and fetching share info. Each method calls one endpoint, maps the reply with
 * SingleMap and passes the result through d_2.d. Message replies are mapped with d0_2.Z, and share
 * info with ModelMappers.toShareInfo.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import mapper.ModelMappers
import model.Message
import app.model.ShareInfo
import repository.ProfileRepository

class ProfileDataRepository(val dataSource: CoreStore) : ProfileRepository {

    /**
     * authorId and status are forwarded unchanged; the endpoint decides what each status value
     * means.
     */
    fun followAuthor(authorId: Int, status: Int): Single<Message> {
        val single = dataSource.network.api.followAuthor(authorId, status)
        val mapped = SingleMap(single) { model: MessageModel -> kotlinx.coroutines.d0_2.Z(model) }
        return androidx.recyclerview.widget.d_2.d(mapped)
    }

    /**
     * lang is sent as given, with no checks here.
     */
    fun setUserLang(lang: String): Single<Message> {
        val network = dataSource.network
        val single = network.api.setUserLang(lang)
        val mapped = SingleMap(single) { model: MessageModel -> kotlinx.coroutines.d0_2.Z(model) }
        return androidx.recyclerview.widget.d_2.d(mapped)
    }

    override fun getShareInfo(targetId: Int, type: Int): Single<ShareInfo> {
        val single = dataSource.network.api.getShareInfo(targetId, type)
        // The mapper runs only on success, and any request error passes through unmapped.
        val mapped = SingleMap(single) { ModelMappers.toShareInfo(it) }
        return androidx.recyclerview.widget.d_2.d(mapped)
    }
}
