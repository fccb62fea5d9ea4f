/*
 * One class implements several unrelated callback interfaces, and every override casts the shared
 * target to the type its own interface needs. A given instance therefore works only for the
 * interface that matches what target holds; any other call throws ClassCastException. The kind
 * value is read only by the adapter item click: 0 goes to the detail pager item, any other value
 * to the ranking fragment.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.activity.result.ActivityResult
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.search.result.SearchFilterLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.firebase.messaging.c0_2
import com.google.firebase.messaging.z_2
import group.deny.ad.interstitial.AdBaseFragment
import app.model.RankingTitle
import elritix.io.component.widget.FlowLayout

/**
 * Callback shared by several listeners: [target] is the object each callback acts on,
 * [kind] selects the item-click behaviour.
 */
class DispatchingCallback(
    val target: Any?,
    val kind: Int
) :
    io.reactivex.functions.Function3<Any?, Any?, Any?, Any?>,
    f5.a_2.a_3<Any?>,
    e5.r_2.a_2<Any?, Any?>,
    BaseQuickAdapter.OnItemClickListener,
    FlowLayout.OnItemClickListener,
    com.google.android.gms.tasks.SuccessContinuation<Any?, Void>,
    androidx.activity.result.ActivityResultCallback<Any?> {

    // Clears the dropped-event records and stamps the metrics upload time.
    override fun apply(context: Any): Any? =
        (this.target as e5.r_2).run {
            // Both statements run in this order on the passed database, and the function then
            // returns null.
            context as SQLiteDatabase
            context.compileStatement("DELETE FROM log_event_dropped").execute()
            context.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${d.a()}")
                .execute()
            null
        }

    override fun a(): Any? {
        (this.target as d5.h_2).i.b()
        return null
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Unit =
        when (kind) {
            // The detail item handles the click itself and needs only the position.
            0 -> DetailTopViewPagerItem.handleItemClick(target as DetailTopViewPagerItem, position)
            else -> {
                (target as RankingFragment).run {
                    // When the tab list is empty, the click does nothing.
                    val data =
                        mRankingTabAdapter.data.takeIf { it.isNotEmpty() } ?: return

                    // Tapping the tab that is already selected does nothing, so the list is not
                    // reloaded.
                    if (mRankingTabAdapter.selectedPosition == position) return
                    mRankingTabAdapter.selectedPosition = position
                    mRankingTabAdapter.notifyDataSetChanged()
                    currentTabPosition = position
                    // Switching tabs resets the sub-selection to the first entry of the new tab.
                    currentSelectPosition = 0
                    // A tab's select list is cached only the first time that tab is chosen, so a
                    // cached list is never overwritten.
                    data[position].rankingSelectList.also { list ->
                        if (mRankingSelectCache[currentTabPosition] == null) {
                            mRankingSelectCache.put(currentTabPosition, list)
                        }
                    }
                    // The third argument is true only when the tab has more than one select entry:
                    // size 3 gives true, while size 1 or a null list gives false.
                    mController.setRightTitleView(
                        RankingTitle(
                            data[currentTabPosition]?.rankTypeTitle.orEmpty(),
                            data[currentTabPosition]?.rankingSelectList?.get(currentSelectPosition)?.rankTitle.orEmpty(),
                            (data[currentTabPosition]?.rankingSelectList?.size ?: 0) > 1
                        )
                    )
                    // The list for the newly chosen tab is always loaded from page 1.
                    loadRankingList(1)
                }
            }
        }

    override fun onActivityResult(context: Any?): Unit =
        (target as AdBaseFragment).run {
            val result = context as ActivityResult
            // The stored PLAY_TASK is passed as the request code, then reset to -1 so a later
            // result is not tied to the same request.
            onActivityResult(PLAY_TASK, result.resultCode, result.data)
            PLAY_TASK = -1
        }

    // Queues a topic operation for the target topic and returns the task tied to it.
    override fun then(context: Any?): com.google.android.gms.tasks.Task<Void> {
        val topic = target as String
        val subscriber = context as c0_2
        val operation = z_2("U", topic)
        val store = subscriber.h
        // The update runs while holding the store's lock.
        synchronized(store) {
            store.b.a(operation.c)
        }
        val completion = com.google.android.gms.tasks.TaskCompletionSource<Void>()
        subscriber.a(operation, completion)
        // The task completes only when this completion source is completed.
        val task = completion.task
        subscriber.g()
        return task
    }

    /**
     * The target must be a three-argument function, and the arguments are passed on in the same
     * order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(requestBody: Any, channelName: Any, epName: Any): Pair<*, *> =
        (target as (Any?, Any?, Any?) -> Pair<*, *>).invoke(requestBody, channelName, epName)

    /**
     * The position is ignored, and only the tapped view is passed on.
     */
    override fun onItemClick(flowLayout: FlowLayout, view: View, position: Int): Unit =
        SearchFilterLayout.handleFilterClick(target as SearchFilterLayout, view)
}
