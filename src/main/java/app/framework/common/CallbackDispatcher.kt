/*
 * Packs many unrelated callbacks into one class: each interface method casts payload to the object
 * it needs, and type chooses between bodies in apply, accept and onComplete. A caller must pair
 * payload with a matching type, because a mismatch throws ClassCastException at the first cast.
 * Deep links go to SdkManager, errors become a UiState for RankingViewModel, consumer events are
 * forwarded to a Kotlin function, image taps open PreviewActivity, and menu clicks go to
 * ReaderGroupFragment. No state is kept beyond the two constructor values.
 */
package app.framework.common

import android.app.Application
import android.database.Cursor
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingViewModel
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.ReaderGroupFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.ui.web.WebReportDialog

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.lemonovel.app.R

import model.FeedbackItem

import group.deny.attribution.AttributionManager
import group.deny.snsauth.GoogleLoginManager

import java.net.URLDecoder
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.d0_2

/**
 * Shared implementation of several callbacks; [type] selects which body runs.
 */
class CallbackDispatcher(
    val payload: Any,
    val type: Int
) :
    DeepLinkListener,
    BaseQuickAdapter.OnItemChildClickListener,
    io.reactivex.functions.Function<Any?, Any?>,
    Toolbar.OnMenuItemClickListener,
    e5.r_2.a_2<Any?, Any?>,
    v9.a_2.a_3<Any?>,
    io.reactivex.functions.Consumer<Any?>,
    com.google.android.gms.tasks.OnCompleteListener<Any?> {

    /**
     * Serves as an RxJava mapping function. With type 2 it turns a Throwable into an error
     * UiState. With any other type it reads the Cursor t row by row and returns null.
     */
    override fun apply(t: Any): Any? {
        if (this.type == 2) {
            val rankingViewModel = this.payload as RankingViewModel
            val th = t as Throwable
            val i = rankingViewModel.page
            // Steps the page back so the failed page is requested again: page 3 becomes 2, while
            // page 1 stays 1 and never drops to 0.
            if (i > 1) rankingViewModel.page = i - 1
            // Returns an error state with no data; both its code and its message are derived from
            // th.
            return state.UiState(
                state.UiStateKind.Error(d0_2.R(th).code,
                    androidx.core.splashscreen.c_2.d(th, "desc")),
                null
            )
        }

        // Any type other than 2 expects payload to be the store and t to be a Cursor.
        val store = this.payload as e5.r_2
        val cursor = t as Cursor
        val storeConstant = e5.r_2.p
        // Each row supplies an int from column 0 and a string from column 1, passed to store.k
        // with the MAX_RETRIES_REACHED reason. An empty cursor makes no calls.
        while (cursor.moveToNext()) {
            val i = cursor.getInt(0)
            store.k(i, LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor.getString(1))
        }
        return null
    }

    /**
     * Serves as an RxJava consumer. For types 0 through 24, payload must be a Function1 and
     * receives t unchanged. Any other type treats payload as a ProfileFragment and ignores t.
     */
    override fun accept(t: Any?) {
        val function: Function1<Any?, Unit>
        when (this.type) {
            0 -> {
                function = this.payload as Function1<Any?, Unit>
                val regex = CommentsListDialog.PATTERN
                function.invoke(t)
            }

            1 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            2 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            3 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            4 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            5 -> {
                function = this.payload as Function1<Any?, Unit>
                val companion = ReaderGroupFragment.Companion
                function.invoke(t)
            }

            6 -> {
                function = this.payload as Function1<Any?, Unit>
                val companion = ReaderGroupFragment.Companion
                function.invoke(t)
            }

            7 -> {
                function = this.payload as Function1<Any?, Unit>
                val companion = ReaderGroupFragment.Companion
                function.invoke(t)
            }

            8 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            9 -> {
                function = this.payload as Function1<Any?, Unit>
                val defaultState = SearchActivity.DEFAULT_STATE
                function.invoke(t)
            }

            10 -> {
                function = this.payload as Function1<Any?, Unit>
                val defaultState = SearchHintFragment.DEFAULT_STATE
                function.invoke(t)
            }

            11 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            12 -> {
                function = this.payload as Function1<Any?, Unit>
                val initialValue = SettingsFragment.INITIAL_VALUE
                function.invoke(t)
            }

            13 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            14 -> {
                function = this.payload as Function1<Any?, Unit>
                val i = BindEmailOrForgotPwdFragment.UNSET_CODE
                function.invoke(t)
            }

            15 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            16 -> {
                function = this.payload as Function1<Any?, Unit>
                val i = ResetPwdFragment.UNSET_CODE
                function.invoke(t)
            }

            17 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            18 -> {
                function = this.payload as Function1<Any?, Unit>
                val defaultState = WalletFragment.DEFAULT_STATE
                function.invoke(t)
            }

            19 -> {
                function = this.payload as Function1<Any?, Unit>
                val i = WebReportDialog.DEFAULT_FLAG
                function.invoke(t)
            }

            20 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            21 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            22 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            23 -> {
                function = this.payload as Function1<Any?, Unit>
                function.invoke(t)
            }

            24 -> {
                function = this.payload as Function1<Any?, Unit>
                val manager: Lazy<AttributionManager> = AttributionManager.lazyInstance
                function.invoke(t)
            }

            else -> {
                // Fallback branch: closes the current screen through the host activity's back
                // handling, if the fragment has an activity, and then opens LoginActivity.
                // requireContext throws IllegalStateException when the fragment is not attached.
                val profileFragment = this.payload as ProfileFragment
                val defaultState = ProfileFragment.DEFAULT_STATE
                profileFragment.activity?.onBackPressed()
                val defaultValue = LoginActivity.DEFAULT_VALUE
                val requireContext = profileFragment.requireContext()
                LoginActivity.Starter.start(requireContext)
            }
        }
    }

    /**
     * Handles AppsFlyer unified deep links, with payload as the Application. Null or empty fields
     * become empty strings, so only non-empty values reach SdkManager.
     */
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val application = this.payload as Application
        deepLinkResult.deepLink?.let { deepLink ->
            val afDeeplinkPath = deepLink.getStringValue("af_ddl").let {
                if (it.isNullOrEmpty()) "" else it
            }
            val isDeferredDeeplink = deepLink.isDeferred.let { it ?: false }
            val deeplinkValue = deepLink.deepLinkValue.let {
                if (it.isNullOrEmpty()) "" else it
            }
            val mediaSource = deepLink.mediaSource.let {
                if (it.isNullOrEmpty()) "" else it
            }
            // deep_link_value wins over af_ddl. The af_ddl value is used only for a deferred link
            // and is URL-decoded first. For example, an empty deep_link_value with a deferred
            // af_ddl calls handleDeepLink with the deferred flag true, while a non-deferred af_ddl
            // on its own does nothing.
            if (deeplinkValue.isNotEmpty()) {
                SdkManager.handleDeepLink(deeplinkValue, mediaSource, isDeferredDeeplink, application)
            } else if (afDeeplinkPath.isNotEmpty() && isDeferredDeeplink) {
                SdkManager.handleDeepLink(URLDecoder.decode(afDeeplinkPath, "UTF-8"), mediaSource, true, application)
            }
        }
    }

    /**
     * Takes payload and the provider's object, builds a listener and registers it under "clx". It
     * retries under "crash" only when the first registration returns null, and if both return null
     * nothing further happens.
     */
    override fun b(provider: v9.b_2<Any?>) {
        val proxy = this.payload as b9.a_2
        val connector = provider.get() as y8.a_2
        val logger = d9.e_2(connector)
        val listener = b9.b_2()
        val registration = connector.b("clx", listener)
        val handle = registration ?: connector.b("crash", listener)
        if (handle != null) {
            val receiver = d9.d_2()
            val blockingLogger = d9.c_2(logger, TimeUnit.MILLISECONDS)
            // Locks on payload so that its fields and the listener's fields are set together to
            // the same receiver and logger, while other code synchronizing on payload waits.
            synchronized(proxy) {
                val iterator = proxy.c.iterator()
                while (iterator.hasNext()) {
                    receiver.c = iterator.next() as e9.a_2
                }
                listener.b = receiver
                listener.a = blockingLogger
                proxy.b = receiver
                proxy.a = blockingLogger
            }
        }
    }

    /**
     * Opens a feedback item's images in PreviewActivity. position must be a valid index into the
     * adapter data, and the item there must be a FeedbackItem.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val userFeedBackFragment = this.payload as UserFeedBackFragment
        val defaultState = UserFeedBackFragment.DEFAULT_STATE
        val images = (userFeedBackFragment.feedbackAdapter.data[position] as FeedbackItem).images
        val viewId = view?.id
        // Each of the four image views maps to a start index in the preview list: one to 0, two to
        // 1, three to 2, four to 3. Any other view, or a null view, does nothing.
        if (viewId != null && viewId == R.id.user_feed_img_one) {
            val previewState = PreviewActivity.DEFAULT_STATE
            val context = userFeedBackFragment.requireContext()
            PreviewActivity.Starter.start(context, userFeedBackFragment.toPreviewList(images), 0)
        } else if (viewId != null && viewId == R.id.user_feed_img_two) {
            val previewState = PreviewActivity.DEFAULT_STATE
            val context = userFeedBackFragment.requireContext()
            PreviewActivity.Starter.start(context, userFeedBackFragment.toPreviewList(images), 1)
        } else if (viewId != null && viewId == R.id.user_feed_img_three) {
            val previewState = PreviewActivity.DEFAULT_STATE
            val context = userFeedBackFragment.requireContext()
            PreviewActivity.Starter.start(context, userFeedBackFragment.toPreviewList(images), 2)
        } else if (viewId != null && viewId == R.id.user_feed_img_four) {
            val previewState = PreviewActivity.DEFAULT_STATE
            val context = userFeedBackFragment.requireContext()
            PreviewActivity.Starter.start(context, userFeedBackFragment.toPreviewList(images), 3)
        }
    }

    /**
     * With type 0, payload is a ScheduledFuture, cancelled without interrupting a run already in
     * progress; the task result is not read. Any other type treats payload as a
     * GoogleLoginManager.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        if (this.type == 0) {
            (this.payload as ScheduledFuture<*>).cancel(false)
        } else {
            val googleLoginManager = this.payload as GoogleLoginManager
            val signInClient = googleLoginManager.mGoogleSignInClient
            val intent = signInClient.a()
            val launcher = googleLoginManager.signInLauncher
            // If signInLauncher is null, the intent is built but never launched.
            if (launcher != null) {
                launcher.launch(intent)
            }
        }
    }

    /**
     * Passes every menu click to ReaderGroupFragment and always returns true, so each click is
     * reported as handled whatever the item.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        val readerGroupFragment = this.payload as ReaderGroupFragment
        ReaderGroupFragment.handleMenuItemClick(readerGroupFragment, menuItem)
        return true
    }
}
