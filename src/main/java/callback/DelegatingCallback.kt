package callback

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.fragment.app.Fragment

import anim.FadeOutInterpolator

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.feedback.detail.FeedBackDetailActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationViewModel
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.splash.SplashActivity
import app.framework.common.ui.splash.SplashExitListener
import app.framework.common.ui.splash.SplashFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment

import bus.AppEventBus

import com.chad.library.adapter.base.BaseQuickAdapter
import com.handynovel.app.ui.message.NotificationFragment
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.common.transform.Transformers
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.domain.model.ActOperation

import databinding.LoginEmailBinding

import events.BundleListener

import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.util.KeyboardUtils

import mapper.ActOperationMapper

import org.json.JSONObject

import relay.BundleRelay

import deeplink.DeepLinkHandler

import stream.Emitter
import stream.OnSubscribe

import elritix.io.component.widget.BannerView
import elritix.io.component.widget.FlowLayout

/**
 * Each callback casts target to the one type it expects, so a callback fired on an instance built
 * for another target throws ClassCastException.
 */
class DelegatingCallback constructor(val target: Any) : 
    BaseQuickAdapter.OnItemClickListener, 
    BannerView.OnBannerClickListener, 
    Toolbar.OnMenuItemClickListener, 
    BaseQuickAdapter.OnItemChildClickListener, 
    FlowLayout.OnItemClickListener,
    SplashScreen.OnExitAnimationListener, 
    BaseQuickAdapter.RequestLoadMoreListener, 
    BundleListener, 
    ActivityResultCallback<ActivityResult>, 
    OnSubscribe {
        override fun subscribe(emitter: Emitter) {
                Transformers.emit(target as String, emitter)
            }

        override fun onActivityResult(result: ActivityResult) {
                val fragment = target as NotificationFragment
                val model: NotificationViewModel = fragment.getViewModel()
                // Paging is reset first so the reload starts from the beginning rather than
                // appending.
                model.paging.reset()
                model.loadNotifications(false)
            }

        override fun onBannerClick(item: Any?) {
                val fragment: Fragment = target as LibraryFragment
                val router = DeepLinkHandler()
                val context = fragment.requireContext()
                val operation = item as ActOperation
                // Banner analytics are sent only when navigation succeeds. Otherwise the login
                // screen opens with source "library".
                val handled = router.navigate(context, operation.url, "library")
                if (handled) {
                    val eventId = operation.id.toString()
                    AnalyticsHolder.mFbLogger.a(
                        bundleOf("position" to "18", "event_id" to eventId),
                        "event_banner_click"
                    )
                    AnalyticsTracker.logBannerClick(
                        operation.id.toString(),
                        operation.popPosition.toString(),
                        operation.eventId,
                        operation.groupId.toString()
                    )
                }
                if (!handled) {
                    val loginContext = fragment.requireContext()
                    val intent = Intent(loginContext, LoginActivity::class.java)
                    intent.putExtra("source_page", "library")
                    fragment.startActivity(intent)
                }
            }

        override fun onBundle(bundle: Bundle) {
                (target as BundleRelay).listener.onBundle(bundle)
            }

        override fun onItemClick(layout: FlowLayout, view: View, i: Int) {
                val fragment = target as SearchResultFragment
                // The tag position indexes mHotKeywords directly, and a position outside the list
                // throws.
                val keyword: String = fragment.mHotKeywords[i]
                AppEventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
                val properties = JSONObject()
                properties.put("keyword", keyword)
                properties.put("index", i)
                // When sensorsApi is null, the event is dropped silently.
                AnalyticsTracker.sensorsApi?.track("trending_keyword_click", properties)
            }

        override fun onSplashScreenExit(provider: SplashScreenViewProvider) {
                val activity = target as SplashActivity
                val store = RepositoryProvider.provideRepository().store
                val cache = store.cache
                val sectionId = store.sectionId()
                val prefix = cache.keyPrefix()
                // The time key repeats the prefix. With prefix "p" and section 3, the keys are
                // "p:act_splash:3" and "p:p:act_splash:3:time".
                val key = "$prefix:act_splash:$sectionId"
                val json = cache.getString(key, "")
                // Cached splash operation together with the time it was stored
                val cached: Pair<Long, ActOperationModel?> = if (json.isBlank()) {
                    // A blank cache yields no operation, so the plain fade-out path runs.
                    Pair(0L, null)
                } else {
                    val model = ActOperationModelJsonAdapter(cache.provider.moshi()).fromJson(json)
                    val time = cache.getLong("$prefix:$key:time")
                    Pair(time, model)
                }
                val operation = cached.second?.let { ActOperationMapper.map(it) }
                // Start and end times are in seconds and both bounds are exclusive. A startTime of
                // 60 is compared as 60,000 ms.
                if (operation != null && operation.startTime * 1000L < System.currentTimeMillis()
                    && operation.endTime * 1000L > System.currentTimeMillis()
                ) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    val fragment: Fragment = SplashFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("SPLASH_ACT_DATA", operation)
                    fragment.arguments = bundle
                    // When an operation is active, the splash fragment replaces the whole content
                    // view instead of the splash view fading out.
                    transaction.replace(android.R.id.content, fragment, null)
                    transaction.commit()
                } else {
                    val splashView = provider.view
                    val animator = ObjectAnimator.ofFloat(splashView, View.ALPHA, 1.0f, 0.0f)
                    // A zero duration ends the fade at once, so SplashExitListener runs without a
                    // visible delay.
                    animator.duration = 0L
                    animator.interpolator = FadeOutInterpolator()
                    val set = AnimatorSet()
                    set.playTogether(animator)
                    set.addListener(SplashExitListener(activity, provider))
                    set.start()
                }
            }

        override fun onItemChildClick(adapter: BaseQuickAdapter<*,*>, view: View, i: Int) {
                val fragment = target as PremiumListFragment
                val router = DeepLinkHandler()
                val context = fragment.requireContext()
                // Throws if the adapter has no item at this position.
                val premium = fragment.mAdapter.getItem(i)!!
                // If navigation fails, the login screen opens instead.
                if (!router.navigate(context, premium.link)) {
                    val loginContext = fragment.requireContext()
                    LoginActivity.start(loginContext)
                }
            }

        override fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View, i: Int) {
                val fragment = target as UserFeedBackFragment
                // The item id is narrowed to Int, so ids above Int.MAX_VALUE wrap around.
                val feedId = fragment.mAdapter.getItemId(i).toInt()
                val context = fragment.requireContext()
                val intent = Intent(context, FeedBackDetailActivity::class.java)
                intent.putExtra("feed_id", feedId)
                context.startActivity(intent)
            }

        override fun onLoadMoreRequested() {
                val fragment = target as SubscribeRecordFragment
                val data = fragment.mAdapter.data
                // The loaded row count is used as the offset. With 20 rows shown, loadMore(20) is
                // called.
                fragment.mViewModel.loadMore(data.size)
            }

        override fun onMenuItemClick(item: MenuItem): Boolean {
                val fragment = target as LoginEmailFragment
                // Only the skip item hides the keyboard and notifies the skip listener. Every item
                // is still tracked and reported as handled.
                if (item.itemId == R.id.login_skip) {
                    val binding = fragment.mBinding!!
                    KeyboardUtils.showSoftInput((binding as LoginEmailBinding).inputEmail, false)
                    fragment.requireActivity().supportFragmentManager.popBackStack()
                    fragment.mSkipListener?.invoke()
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return true
            }
}
