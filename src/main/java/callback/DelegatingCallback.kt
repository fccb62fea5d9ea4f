/*
 * Turns several unrelated Android callbacks into one class: adapter item clicks, banner clicks,
 * keyboard content commits, splash-screen exit and Play services task continuations. Each callback
 * acts on the object held in target. Every override first casts target to the one type it needs.
 * It then works only with that object and with shared singletons such as the repository store and
 * the analytics holders. So each instance must be registered just for the callback that matches
 * the object it was built with.
 */
package callback

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener as CommitContentListener
import androidx.core.view.inputmethod.InputContentInfoCompat as ContentInfoWrapper
import androidx.fragment.app.Fragment

import anim.FadeOutInterpolator

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.feedback.detail.FeedBackDetailActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.splash.SplashActivity
import app.framework.common.ui.splash.SplashAnimatorListener
import app.framework.common.ui.splash.SplashFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.domain.model.ActOperation

import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.AnalyticsTracker

import java.util.Objects

import mapper.ActOperationMapper

import deeplink.DeepLinkHandler

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation as TaskContinuation
import com.google.android.gms.tasks.TaskCompletionSource as TaskResultSource

import elritix.io.component.widget.BannerView

/**
 * Its other branches (notifications, search tags, premium and unlock lists, the e-mail
 * login menu, bundle relay, emitter) wait for their screens; see the first commit.
 * Each callback casts target to the one type it expects, so a callback fired on an instance built
 * for another target throws ClassCastException.
 */
class DelegatingCallback constructor(val target: Any) : 
    CommitContentListener, 
    BaseQuickAdapter.OnItemClickListener, 
    BannerView.OnBannerClickListener, 
    SplashScreen.OnExitAnimationListener, 
    TaskContinuation<Any?, Any?> {
        override fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View, i: Int) {
                val fragment = target as UserFeedBackFragment
                // The adapter's item id at position i becomes the feed_id extra for the detail
                // screen, and toInt keeps only the low 32 bits of the Long id.
                val feedId = fragment.mAdapter.getItemId(i).toInt()
                val context = fragment.requireContext()
                val intent = Intent(context, FeedBackDetailActivity::class.java)
                intent.putExtra("feed_id", feedId)
                context.startActivity(intent)
            }

        override fun onBannerClick(item: Any?) {
                val fragment: Fragment = target as LibraryFragment
                val router = DeepLinkHandler()
                val context = fragment.requireContext()
                val operation = item as ActOperation
                // navigate reports whether the banner's URL was handled with "library" as the
                // source page, and the two branches below are exclusive: a handled link is logged
                // to analytics, while an unhandled one opens the login screen instead.
                val handled = router.navigate(context, operation.url, "library")
                if (handled) {
                    // Analytics runs only after a successful navigation, with the operation's
                    // numeric fields turned into strings.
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

        override fun onCommitContent(info: ContentInfoWrapper, flags: Int, bundle: Bundle?): Boolean {
                val view = target as View
                val sdkInt = Build.VERSION.SDK_INT
                // extras starts as the caller's bundle and is swapped for a copy only when the
                // permission branch runs, so the incoming bundle itself is never modified.
                var extras = bundle
                // Grant read permission and pass the framework content info along with the payload
                if (sdkInt >= 25 && (flags and 1) != 0) {
                    try {
                        info.impl.requestPermission()
                    } catch (e: Exception) {
                        // If requesting the permission throws, the commit is reported as not
                        // accepted and nothing reaches the view.
                        return false
                    }
                    // unwrap returns a plain object, and the cast to the framework
                    // InputContentInfo relies on the API 25 check above.
                    val frameworkInfo = info.impl.unwrap() as InputContentInfo
                    extras = if (bundle == null) Bundle() else Bundle(bundle)
                    extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", frameworkInfo)
                }
                val impl = info.impl
                // The content URI becomes the clip's only item, and the description supplies the
                // clip's metadata.
                val data = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
                val payload = ContentInfoCompat.Builder(data, 2)
                    .setLinkUri(impl.getLinkUri())
                    .setExtras(extras)
                    .build()
                // performReceiveContent returns the part of the payload the view did not consume,
                // so null means the view took everything and the commit counts as handled.
                return ViewCompat.performReceiveContent(view, payload) == null
            }

        override fun onSplashScreenExit(provider: SplashScreenViewProvider) {
                val activity = target as SplashActivity
                val store = RepositoryProvider.store
                val cache = store.cache
                val sectionId = cache.currentSection()
                val prefix = cache.keyPrefix()
                // With prefix "u1" and section 3, the JSON is read from "u1:act_splash:3", and the
                // time key repeats the prefix, giving "u1:u1:act_splash:3:time".
                val key = "$prefix:act_splash:$sectionId"
                val json = cache.getString(key, "")
                // Cached splash operation together with the time it was stored
                val cached: Pair<Long, ActOperationModel?> = if (json.isBlank()) {
                    Pair(0L, null)
                } else {
                    // fromJson can also yield null, which, like a blank entry, leaves operation
                    // null and leads to the fade-out branch.
                    val model = ActOperationModelJsonAdapter(cache.provider.moshi()).fromJson(json)
                    val time = cache.getLong("$prefix:$key:time")
                    Pair(time, model)
                }
                val operation = cached.second?.let { ActOperationMapper.map(it) }
                // Stored times are in seconds and are scaled to milliseconds; for example,
                // startTime 100 becomes 100000 ms. Both bounds are strict, so the operation is
                // shown only strictly inside its window.
                if (operation != null && operation.startTime * 1000L < System.currentTimeMillis()
                    && operation.endTime * 1000L > System.currentTimeMillis()
                ) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    val fragment: Fragment = SplashFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("SPLASH_ACT_DATA", operation)
                    fragment.arguments = bundle
                    // The splash fragment replaces the activity's content root and receives the
                    // mapped operation as a serializable argument.
                    transaction.replace(android.R.id.content, fragment, null)
                    transaction.commit()
                } else {
                    val splashView = provider.view
                    val animator = ObjectAnimator.ofFloat(splashView, View.ALPHA, 1.0f, 0.0f)
                    // A zero duration takes the splash view to alpha 0 at once, so the listener is
                    // notified without a visible fade.
                    animator.duration = 0L
                    animator.interpolator = FadeOutInterpolator()
                    val set = AnimatorSet()
                    set.playTogether(animator)
                    set.addListener(SplashAnimatorListener(activity, provider))
                    set.start()
                }
            }

        override fun then(task: Task<Any?>): Any? {
                @Suppress("UNCHECKED_CAST")
                val source = target as TaskResultSource<Any?>
                // Copies the finished task's outcome onto the completion source: its result on
                // success, otherwise its exception.
                if (task.isSuccessful) {
                    source.setResult(task.result)
                } else {
                    val exception = task.exception
                    // A failed task with no exception makes requireNonNull throw
                    // NullPointerException before setException is reached.
                    Objects.requireNonNull(exception)
                    source.setException(exception!!)
                }
                // The continuation's own result is always null, and callers see the outcome
                // through the completion source's task.
                return null
            }
}

/**
 * Returns the receiver itself, so info.impl calls reach the compat wrapper's own methods.
 */
private val ContentInfoWrapper.impl: ContentInfoWrapper get() = this
