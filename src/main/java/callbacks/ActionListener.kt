/*
 * Adapts one object, held in target, to several UI and SDK callback interfaces. Each override
 * casts target to the one type it expects: a drawer, the Application, or a particular fragment. An
 * instance therefore only serves the callbacks matching what it was built with, and any other call
 * fails with ClassCastException. The callbacks share no state besides target and hand their work
 * on to navigation, analytics, the event bus or a view model.
 */
package callbacks

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.drawerlayout.widget.DrawerLayout
import app.framework.common.SdkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import bus.AppEventBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.applinks.AppLinkData
import com.facebook.login.LoginClient
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.AnalyticsTracker
import group.deny.goodbook.common.config.AppConfig
import deeplink.DeepLinkHandler
import org.json.JSONObject
import elritix.io.component.widget.BannerView
import elritix.io.component.widget.FlowLayout

class ActionListener(@JvmField val target: Any) : AccessibilityViewCommand, AppLinkData.CompletionHandler,
    BannerView.OnBannerClickListener, BaseQuickAdapter.RequestLoadMoreListener, FlowLayout.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, LoginClient.c_2 {

    /**
     * Accessibility action for the drawer view passed in. It returns true only when it actually
     * closed that drawer, and false when the drawer was already closed or could not be closed.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val drawer = target as DrawerLayout
        // Close the drawer unless it is locked open (lock mode 2)
        return if (drawer.isDrawerOpen(view) && drawer.getDrawerLockMode(view) != 2) {
            drawer.closeDrawer(view)
            true
        } else {
            false
        }
    }

    /**
     * Rebuilds the deferred link with extra query flags, switches the channel settings, then
     * publishes the link. Null data or a null target URI returns early, leaving the channel
     * settings untouched.
     */
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        val target = target as Application
        if (appLinkData == null || appLinkData.targetUri == null) return
        val targetUri = appLinkData.targetUri!!
        val refer = targetUri.getQueryParameter("refer")
        // source_page falls back to "ddl_fb" when refer is absent or blank. For example,
        // ?refer=%20 gives ddl_fb and ?refer=home gives home.
        val uri = targetUri.buildUpon()
                .appendQueryParameter("shield", "true")
                .appendQueryParameter("auto_add_library", "true")
                .appendQueryParameter("ddl_type", "ddl_type_fb")
                .appendQueryParameter("source_page", if (refer == null || refer.isBlank()) "ddl_fb" else refer)
                .build()
        // Channel values are set in AppConfig in memory and in the "channel" preferences file, so
        // they are still there after a restart; apply() writes the file asynchronously.
        AppConfig.useDefaultChannel = false
        AppConfig.channelCode = "11000"
        AppConfig.mediaSource = ""
        target.getSharedPreferences("channel", Context.MODE_PRIVATE).edit().putString("fc", "11000").putString("media_source", "").apply()
        // The repository reads the AppConfig fields just assigned, so these calls must stay after
        // them.
        RepositoryProvider.setChannel(AppConfig.channelCode)
        RepositoryProvider.setMediaSource(AppConfig.mediaSource)
        // The URI is posted last, so anything it triggers already sees the new channel and media
        // source.
        SdkManager.deepLinkUri.postValue(uri)
    }

    /**
     * data must be an ActOperation. Its url goes to DeepLinkHandler with source "mine", and the
     * Boolean result picks between logging analytics and opening the login screen.
     */
    override fun onBannerClick(data: Any?) {
        val c = target as MineFragment
        val operation = data as ActOperation
        val handled = DeepLinkHandler().navigate(c.requireContext(), operation.url, "mine")
        if (handled) {
            val itemId = (operation.id).toString()
            // The first event carries a fixed position "19" and the operation id. The second event
            // carries only the page name.
            val bundle = bundleOf(Pair("position", "19"), Pair("event_id", itemId))
            AnalyticsHolder.mFbLogger.a(bundle, "event_banner_click")
            val pathFirst = "mine"
            val bundle2 = bundleOf(Pair("position", pathFirst))
            AnalyticsHolder.mFbLogger.a(bundle2, "banner_click")
            AnalyticsHolder.mAnalytics.bannerClick(pathFirst)
            // id, popPosition and groupId are converted to strings, while eventId is passed
            // unchanged.
            AnalyticsTracker.logBannerClick((operation.id).toString(), (operation.popPosition).toString(),
                    operation.eventId, (operation.groupId).toString())
        }

        // The link could not be opened: send the user to the login screen
        if (!handled) {
            val intent = Intent(c.requireContext(), LoginActivity::class.java)
            intent.putExtra("source_page", "mine")
            c.startActivity(intent)
        }

    }

    /**
     * i is the tapped child index and is used directly on mHotKeywords, so that list must follow
     * the layout's order; an index past its end throws.
     */
    override fun onItemClick(layout: FlowLayout, view: View, i: Int) {
        val fragment = target as SearchHintFragment
        val keyword = fragment.mHotKeywords[i]
        // The keyword is delivered through the app event bus rather than by a direct call on the
        // activity.
        AppEventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
        val props = JSONObject()

        props.put("keyword", keyword)
        props.put("index", i)
        // The tracking event is skipped without error when sensorsApi is null.
        val sensors = AnalyticsTracker.sensorsApi
        if (sensors != null) {
            sensors.track("trending_keyword_click", props)
        }

    }

    /**
     * i indexes the adapter's data list directly. Only batch subscription rows open the log
     * screen, and a tap on any other row does nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val target = target as ChapterSubscribeFragment
        val data = target.mAdapter.data[i]
        if (data.isBatchSubscribe) {
            // requireContext throws IllegalStateException if the fragment is no longer attached.
            val requireContext = target.requireContext()
            val intent = Intent(requireContext, BatchSubscribeLogActivity::class.java)
            intent.putExtra("book_id", data.bookId)
            intent.putExtra("batch_id", data.batchId)
            requireContext.startActivity(intent)
        }

    }

    /**
     * Passes the count of rows already in the adapter, for example 20 after one page of 20, so the
     * view model can tell where to continue.
     */
    override fun onLoadMoreRequested() {
        val target = target as PaymentLogFragment
        val data = target.mAdapter.data
        val paymentLogViewModel = target.mViewModel
        paymentLogViewModel.loadMore(data.size)
    }
}
