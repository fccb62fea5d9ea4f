/*
 * Implements UserActionDialogRepository by reading dialog content from the remote UserActionApi
 * and per-id page show times from the local userActionDialogDao. Remote calls build a
 * UserActionApi service from a NetworkClient reached through the holder, then convert replies with
 * the data mappers. Local queries and deletes use a LocalDataSource reached through the same
 * holder. Show times are whole epoch seconds cut to Int, the unit both completeAction and the
 * 30-day prune in cleanPageShowTime rely on.
 */
package com.elritix.data.useraction

import androidx.appcompat.app.c0_2
import api.UserActionApi
import app.framework.common.CallbackDispatcher
import app.framework.common.FunctionWrapper
import app.framework.common.ui.bookdetail.FunctionAdapter
import app.framework.common.ui.genre.MapperAdapter
import com.google.android.gms.ads.nonagon.signalgeneration.e_2
import com.google.android.play.core.assetpacks.w0_2
import com.elritix.common.network.NetworkClient
import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import entity.PageShowTimeEntity
import local.LocalDataSource
import repository.UserActionDialogRepository
import scheduler.SchedulerProvider

class UserActionDialogDataRepository(
    val holder: w0_2
) : UserActionDialogRepository {
    /**
     * Posts popPosition to the pop-action detail endpoint, wraps the call with c0_2.h and maps the
     * returned map of detail models, keyed by String, through popPageDataMapper.
     */
    override fun getUserActionDialogPageData(popPosition: String) = c0_2.h(
            ((holder.c as com.facebook.share.a_2).c as NetworkClient).createService(UserActionApi::class.java)
                .postPopActionContentDetail(popPosition)
        ).map(
        FunctionAdapter(26, { models: Map<String, UserActionPopActionDetailModel> -> popPageDataMapper(models) })
    )

    /**
     * Maps every entity the DAO query emits for this id through popPageShowTimeMapper, and
     * subscribeOn moves the query, side call and mapping onto SchedulerProvider.io.
     */
    override fun getUserActionDialogPageShowTime(id: Int) =
        ((holder.d as e_2).c as LocalDataSource).database.userActionDialogDao().queryPageShowTime(id)
            // Stores a zero show time for this id whenever an entry is emitted.
            .doOnNext(CallbackDispatcher({ _: PageShowTimeEntity -> (holder.d as e_2).b(id, 0) }, 23))
            .map(MapperAdapter(24, { entity: PageShowTimeEntity -> popPageShowTimeMapper(entity) }))
            .subscribeOn(SchedulerProvider.io)

    /**
     * Passes whole epoch seconds, so 1,700,000,123,456 ms becomes 1,700,000,123 before the Int
     * conversion.
     */
    override fun completeAction(id: Int) {
        (holder.d as e_2).b(
            id, (System.currentTimeMillis() / 1000L).toInt()
        )
    }

    fun cleanPageShowTime(clearAll: Boolean) {
        val localHolder = holder.d as e_2
        // The cutoff subtracts 2,592,000 seconds, so at 1,700,000,000 rows before 1,697,408,000
        // are deleted.
        if (clearAll) {
            (localHolder.c as LocalDataSource).database.userActionDialogDao().deleteAllPageShowTime()
        } else {
            // Removes show-time records older than 30 days.
            (localHolder.c as LocalDataSource).database.userActionDialogDao()
                .deletePageShowTimeBefore(((System.currentTimeMillis() / 1000L) - 60 * 60 * 24 * 30).toInt())
        }
    }

    /**
     * Posts the argument-free dialog-data request and maps the single UserActionDialogDataModel
     * through userActionDialogDataMapper.
     */
    fun getUserActionDialogData() = c0_2.h(
            ((holder.c as com.facebook.share.a_2).c as NetworkClient).createService(UserActionApi::class.java)
                .postUserActionDialogData()
        ).map(
        FunctionWrapper(18, { model: UserActionDialogDataModel -> userActionDialogDataMapper(model) })
    )
}
