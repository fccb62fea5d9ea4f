/*
 * Gathers many unrelated callbacks into one class. It implements the Rx Consumer and Function,
 * toolbar menu and adapter click listeners, a dynamic super-properties provider and two SDK
 * callbacks, and picks behaviour from the kind number. target is typed Any and is cast inside each
 * method to whatever that path expects. A target that does not match the kind therefore fails with
 * ClassCastException only when the callback fires. getDynamicSuperProperties, onItemChildClick,
 * onItemClick and onRemoteConfigUpdateFinished ignore kind and always cast target to one fixed
 * type. No state is held beyond the two constructor fields.
 */
package app.framework.common.ui.download.manage

import android.content.Context
import android.database.Cursor
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.profile.nickname.NickNameFragment
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.reader_group.ReaderGroupFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.splash.SplashFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.ui.web.ExternalWebFragment
import app.framework.common.ui.web.WebReportDialog

import com.appsflyer.internal.AFb1xSDK
import com.appsflyer.internal.AFe1xSDK
import com.appsflyer.internal.AFe1ySDK
import com.chad.library.adapter.base.BaseQuickAdapter
import com.handynovel.app.ui.message.NotificationFragment
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.elritix.common.transform.RxStore

import e5.r_2

import group.deny.ad.admob.AdDelegateFragment
import group.deny.app.analytics.AnalyticsTracker

import org.json.JSONObject

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Shared callback whose behaviour is selected by [kind]; [target] holds the
 * object the selected callback works on.
 */
class FragmentCallbackDispatcher(
    val target: Any,
    val kind: Int
) : Toolbar.OnMenuItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener,
    AFe1ySDK, r_2.a_2<Any?, Any?>,
    Function<Any?, Any?>,
    SensorsDataDynamicSuperProperties,
    Consumer<Any?> {

    /**
     * Every kind from 0 through 28 treats target as a one-argument function and passes the emitted
     * value straight to it. The bare constant and companion references before each invoke do not
     * change what is called. Any other kind, such as 29 or -1, runs the settings logout path
     * instead.
     */
    override fun accept(o: Any?) {
        when (kind) {
            3 -> {
                target as (Any?) -> Unit
                NickNameFragment.DEFAULT_VALUE
                target.invoke(o)
            }
            0 -> {
                target as (Any?) -> Unit
                PaymentFragment.DEFAULT_VALUE
                target.invoke(o)
            }
            5 -> {
                target as (Any?) -> Unit
                BatchSubscribeFragment.DEFAULT_VALUE
                target.invoke(o)
            }
            12 -> {
                target as (Any?) -> Unit
                ReaderGroupFragment.Companion.apply { }
                target.invoke(o)
            }
            27 -> {
                target as (Any?) -> Unit
                AdDelegateFragment.DEFAULT_VALUE
                target.invoke(o)
            }
            23 -> {
                target as (Any?) -> Unit
                WalletFragment.DEFAULT_STATE
                target.invoke(o)
            }
            21 -> {
                target as (Any?) -> Unit
                ResetPwdFragment.DEFAULT_VALUE
                target.invoke(o)
            }
            19 -> {
                target as (Any?) -> Unit
                BindEmailOrForgotPwdFragment.UNSET_CODE
                target.invoke(o)
            }
            16 -> {
                target as (Any?) -> Unit
                ReaderGroupFragment.Companion.apply {}
                target.invoke(o)
            }
            20 -> {
                target as (Any?) -> Unit
                target.invoke(o)
            }
            26 -> {
                target as (Any?) -> Unit
                NotificationFragment.DEFAULT_VALUE
                target.invoke(o)
            }
            24 -> {
                target as (Any?) -> Unit
                WebReportDialog.DEFAULT_FLAG
                target.invoke(o)
            }
            7 -> {
                target as (Any?) -> Unit
                CommentsListDialog.COMMENT_REGEX
                target.invoke(o)
            }
            8 -> {
                target as (Any?) -> Unit
                EndFragment.DEFAULT_VALUE
                target.invoke(o)
            }
            17 -> {
                target as (Any?) -> Unit
                target.invoke(o)
            }
            22 -> {
                target as (Any?) -> Unit
                SplashFragment.NO_FLAG
                target.invoke(o)
            }
            2 -> {
                target as (Any?) -> Unit
                target.invoke(o)
            }
            10 -> {
                target as (Any?) -> Unit
                target.invoke(o)
            }
            15 -> {
                target as (Any?) -> Unit
                ReaderGroupFragment.Companion.apply {}
                target.invoke(o)
            }
            1 -> {
                target as (Any?) -> Unit
                target.invoke(o)
            }
            25 -> {
                target as (Any?) -> Unit
                target.invoke(o)
            }
            18 -> {
                target as (Any?) -> Unit
                AccountSettingFragment.DEFAULT_VALUE
                target.invoke(o)
            }
            14 -> {
                target as (Any?) -> Unit
                ReaderGroupFragment.Companion.apply {}
                target.invoke(o)
            }
            13 -> {
                target as (Any?) -> Unit
                ReaderGroupFragment.Companion.apply {}
                target.invoke(o)
            }
            9 -> {
                target as (Any?) -> Unit
                target.invoke(o)
            }
            6 -> {
                target as (Any?) -> Unit
                target.invoke(o)
            }
            11 -> {
                target as (Any?) -> Unit
                target.invoke(o)
            }
            4 -> {
                target as (Any?) -> Unit
                target.invoke(o)
            }
            28 -> {
                target as (Any?) -> Unit
                target.invoke(o)
            }
            else -> {
                // Outside 0–28, target must be a SettingsFragment.
                target as SettingsFragment
                SettingsFragment.DEFAULT_VALUE
                // The back press is dispatched first, and only then is the login screen started.
                target.activity?.onBackPressed()
                LoginActivity.DEFAULT_VALUE
                // requireContext throws IllegalStateException if the fragment has no context at
                // this point.
                LoginActivity.Starter.start(target.requireContext())
            }
        }
    }


    /**
     * Kind 6 fills target, a map from id to a set, from a Cursor and returns null. Every other
     * kind calls target as a no-argument function and wraps its result in RxStore.Value.
     */
    override fun apply(o: Any): Any? {
        when (kind) {
            6 -> {
                target as MutableMap<Long, MutableSet<r_2.b_2>>
                (o as Cursor).run {
                    r_2.p
                    // Reads every remaining row; moveToNext returns false once it passes the last
                    // row, which ends the loop.
                    while (true) {
                        if (!moveToNext())
                            break
                        // Column 0 is the map key. Columns 1 and 2 are read as strings and become
                        // one entry in that key's set.
                        val id = getLong(0)
                        // getOrPut creates an empty HashSet the first time an id appears, so rows
                        // that share an id collect into one set. For example, rows (5,a,x),
                        // (5,b,y) and (7,c,z) yield key 5 with two entries and key 7 with one.
                        val set = target.getOrPut(id) {
                            HashSet()
                        }
                        val token = getString(1)
                        val orderId = getString(2)
                        set.add(r_2.b_2(token, orderId))
                    }
                }
                // The result lives in the mutated map; the return value carries nothing.
                return null
            }
            else -> {
                target as () -> Any?
                RxStore.EMPTY
                return RxStore.Value(target.invoke())
            }
        }
    }

    /**
     * target must be a Context. The JSONObject is rebuilt on every call, so the login, user and
     * language values reflect RepositoryProvider at that moment.
     */
    override fun getDynamicSuperProperties(): JSONObject? {
        target as Context
        AnalyticsTracker.sensorsApi
        try {
            return JSONObject().apply {
                put("\$app_name", target.getString(R.string.sensor_app_name))
                put("is_vip", RepositoryProvider.store.loggedIn)
                // is_login is true only for a positive userId, so 0 or a negative id reports
                // false.
                put("is_login", RepositoryProvider.userId > 0)
                put("app_language", RepositoryProvider.language)
                // market and channel_fc are fixed strings and do not depend on any runtime state.
                put("market", "google")
                put("channel_fc", "1")
            }
        } catch (e: Exception) {
            // If the string lookup or any put throws, the stack trace is printed and the method
            // falls through to return null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Ignores kind and hands the child click to CommentsListDialog's handler, with target as the
     * dialog.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        target as CommentsListDialog
        CommentsListDialog.handleItemChildClick(target, adapter, view, position)
    }

    /**
     * Ignores kind; target must be a ReaderGroupFragment. The tapped bookmark closes the drawer,
     * records its chapterId on the fragment, and then asks the view model to open that chapter at
     * the bookmark's position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        target as ReaderGroupFragment
        ReaderGroupFragment.Companion.apply { }
        // When getItem yields null, !! throws NullPointerException before any of the steps run.
        target.mBookmarkAdapter.getItem(position)!!.let {
            target.mBinding.drawerLayout.closeDrawers()
            target.chapterId = it.chapterId
            target.viewModel().openChapter(it.position, it.chapterId, false)
        }
    }

    /**
     * Kind 0 serves the download manager toolbar, kind 1 the library toolbar, and any other kind
     * the external web page. Only the explicit returns consume the click; every other path ends at
     * the final return false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                target as ChapterDownloadManageFragment
                ChapterDownloadManageFragment.DEFAULT_VALUE
                // With an empty download list, edit and cancel change nothing and only the tap is
                // tracked.
                if (target.selectAdapter().data.size == 0) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                } else {
                    if (item.itemId == R.id.download_manager_edit) {
                        // Menu items at index 0 and 1 swap visibility: entering edit mode hides
                        // the first and shows the second, and cancel reverses this.
                        target.mBinding.toolbar.menu.getItem(0).isVisible = false
                        target.mBinding.toolbar.menu.getItem(1).isVisible = true
                        target.setEditMode(true)
                        SensorsDataAutoTrackHelper.trackMenuItem(item)
                        // Only the edit item returns true from this branch.
                        return true
                    }

                    if (item.itemId == R.id.download_manager_cancel) {
                        target.mBinding.toolbar.menu.getItem(1).isVisible = false
                        target.mBinding.toolbar.menu.getItem(0).isVisible = true
                        // Cancel does not return here, so after tracking it reaches the final
                        // return false.
                        target.setEditMode(false)
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                }
            }
            1 -> {
                target as LibraryFragment
                LibraryFragment.DEFAULT_VALUE
                if (item.itemId == R.id.bookshelf_manager_cancel) {
                    // Cancel while not editing returns false without touching the menu or the view
                    // model.
                    if (!target.isEditing) {
                        SensorsDataAutoTrackHelper.trackMenuItem(item)
                        return false
                    }
                    target.isEditing = false
                    // Leaving edit mode signals the view model, restores the history, edit and
                    // more items, and hides cancel.
                    target.viewModel().exitEditSubject.onNext(true)
                    target.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
                    target.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = true
                    target.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = true
                    target.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
                    target.setEditMode(false)
                    // The folder indicator and folder state are reset only when the folder
                    // background is visible and its panel is not focusable.
                    if (target.mBinding.bgFolderView.visibility == View.VISIBLE && !target.mBinding.folderPanel.isFocusable) {
                        target.mBinding.folderIndicator.visibility = View.INVISIBLE
                        target.updateFolderState(true, false, false)
                    }
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
            }
            else -> {
                target as ExternalWebFragment
                ExternalWebFragment.DEFAULT_VALUE
                if (item.itemId == R.id.web_action_refresh) {
                    // Progress is zeroed and the bar shown before reload, so the bar starts from
                    // empty for the new load.
                    target.mBinding.progressBar.progress = 0
                    target.mBinding.progressBar.visibility = View.VISIBLE
                    target.mBinding.webView.reload()
                } else if (item.itemId == R.id.web_action_more) {
                    target.moreDialog().show(target.childFragmentManager, null)
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                // Every tap on the web toolbar, including ids other than refresh and more, is
                // reported as handled.
                return true
            }
        }
        return false
    }

    /**
     * Ignores kind and forwards the finished remote-config update to AFb1xSDK.b, with target cast
     * to AFb1xSDK.
     */
    override fun onRemoteConfigUpdateFinished(sdk: AFe1xSDK) {
        AFb1xSDK.b(target as AFb1xSDK, sdk)
    }
}
