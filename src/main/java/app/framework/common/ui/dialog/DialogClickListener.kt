/*
 * Dispatches a click to one of twenty-seven actions, chosen by the integer clickType and performed
 * on the object held in target, which each branch casts to the one type it expects. A caller must
 * pair the number with a matching target, because a mismatch throws ClassCastException at the cast
 * only when the click arrives. Any number outside 0 through 25 falls to the notification-screen
 * branch. Most branches run their action and then report the click through
 * SensorsDataAutoTrackHelper.trackViewOnClick, but branches that hand v to a static handler, and
 * the password toggle, make no such call here.
 */
package app.framework.common.ui.dialog

import android.content.Intent
import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.constraintlayout.motion.widget.f_2
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.genre.epoxy_models.GenreItem
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.home.epoxy_models.BookRankingSmallItem
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationBookItem
import app.framework.common.ui.payment.dialog.PaymentDialogController
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader_group.ReaderGroupFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.DialogType4
import com.google.android.material.textfield.h_2
import com.handynovel.app.ui.message.NotificationFragment
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click listener shared by several screens; [clickType] selects the action performed on [target].
 */
class DialogClickListener(val target: Any, val clickType: Int) : View.OnClickListener {
    /**
     * Target and number are fixed at construction, so one instance always runs the same branch; v
     * is used only for the tracking call or is forwarded to a handler.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Opens the system notification settings for this app.
                val fragment = target as NoticeTipsDialog
                fragment.dismiss()
                // From API 26 the package goes in the platform extra
                // android.provider.extra.APP_PACKAGE and the screen opens in a new task; older
                // releases instead get app_package plus the app's uid under app_uid, without the
                // flag, and a null context leaves these extras null.
                if (Build.VERSION.SDK_INT >= 26) {
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.context?.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", fragment.context?.packageName)
                    intent.putExtra("app_uid", fragment.context?.applicationInfo?.uid)
                    fragment.startActivity(intent)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val fragment = target as FeedBackDetailFragment
                // Finishes the host activity, letting a shared-element exit transition run first.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val item = target as GenreItem
                // A null onGenreClick makes the tap only tracked.
                item.onGenreClick?.invoke(item.genre)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                val fragment = target as HomeFragment
                // Retry for the home page: the loading state is shown first, and
                // setHasMoreData(true) re-arms paging so an earlier end-of-data doesn't block
                // later scroll loads. The view model is reset before loadData(true), so the fresh
                // load starts from cleared state.
                fragment.stateHelper.showLoading()
                fragment.loadMoreListener.setHasMoreData(true)
                fragment.viewModel.value.apply {
                    reset()
                    loadData(true)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                val item = target as BookRankingSmallItem
                item.onBookClick?.invoke(item.book, item.recommend, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                val dialog = target as LibraryBookInfoDialog
                // With no selected book the dialog just closes; otherwise the callback runs before
                // the dismiss.
                dialog.selectedBook?.let { dialog.onBookSelected(it) }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                val dialog = target as LibraryMoreDialog
                dialog.onActionClick.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {
                val fragment = target as LoginEmailFragment
                // The address is trimmed first, so surrounding spaces neither fail the check nor
                // reach the request.
                val email = fragment.binding.emailInput.text.toString().trim()

                // When the check fails, no code is requested and the form is left as it is.
                if (!f_2.w(email)) {
                    f_2.E(fragment.requireContext(), fragment.getString(R.string.email_bind_email_invalid))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                    // The address is kept on the fragment, and the login button is made
                    // unclickable while the spinner shows, so further taps can't request a second
                    // code while this one is pending.
                    fragment.email = email
                    fragment.binding.loginLoadingProgress.visibility = View.VISIBLE
                    fragment.binding.loginButton.isClickable = false
                    fragment.viewModel.value.sendVerifyCode(email)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            8 -> {
                val item = target as NotificationBookItem
                // Branches 8, 9, 10, 18 and 19 pass the click view to a static handler on the
                // target's class and make no tracking call themselves.
                NotificationBookItem.handleClick(item, v)
            }
            9 -> {
                val controller = target as PaymentDialogController
                PaymentDialogController.handleClick(controller, v)
            }
            10 -> {
                val fragment = target as ProfileFragment
                ProfileFragment.handleClick(fragment, v)
            }
            11 -> {
                val fragment = target as RankingFragment
                fragment.showTab(1)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> {
                val item = target as EndBookGiftShareItem
                item.listener(19)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> {
                val fragment = target as ReaderGroupFragment
                // Acts as a toggle: ready content that isn't shown is shown, visible content gives
                // way to the empty state, and content that is neither ready nor shown leaves the
                // screen unchanged.
                if (fragment.isContentReady() && !fragment.stateHelper.isShowingContent()) {
                    fragment.showContent()
                } else {
                    if (fragment.stateHelper.isShowingContent()) {
                        fragment.showEmptyState()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> {
                val activity = target as SearchActivity
                activity.closeSearch()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> {
                val fragment = target as SearchResultFragment
                (fragment.requireActivity() as? SearchActivity)?.closeSearch()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> {
                val dialog = target as CommonTwoDialog
                // The right-button callback runs before the dismiss; a null callback makes this a
                // plain close.
                dialog.onRightClick?.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> {
                val fragment = target as SettingsFragment
                fragment.inAppUpdateLifecycle.getManager().checkUpdate()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                BindEmailOrForgotPwdFragment.onVerifyCodeClick(fragment, v)
            }
            19 -> {
                val fragment = target as ChangeEmailFragment
                ChangeEmailFragment.onVerifyClick(fragment, v)
            }
            20 -> {
                val fragment = target as ResetPwdFragment
                // Clears only the email text; a null Editable makes this a no-op.
                fragment.inputEmailRoot.emailInput.text?.clear()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> {
                val fragment = target as BatchSubscribeLogFragment
                // Routes the close through the activity's back handling; a fragment with no
                // activity does nothing.
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> {
                val fragment = target as SubscribeRecordFragment
                fragment.stateHelper.showLoading()
                fragment.viewModel.value.apply {
                    // Clearing the disposables drops subscriptions from earlier requests before
                    // the record list is requested again from 0.
                    disposables.clear()
                    requestCostBook(0)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> {
                val dialog = target as MenuDialog
                // Only the REPORT action is sent; a null onAction makes the tap only tracked.
                dialog.onAction?.invoke(Action.REPORT)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            24 -> {
                val dialog = target as DialogType4
                // The dialog closes before its own click listener runs, and the same view is
                // forwarded to that listener.
                dialog.dismiss()
                dialog.clickListener?.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            25 -> {
                // Toggles password visibility while keeping the cursor position.
                val inputLayout = target as h_2
                val et = inputLayout.f
                // A null edit text skips the whole toggle.
                et?.apply {
                    // The cursor end is read before the transformation is swapped because
                    // replacing it can move the selection; it is restored only when non-negative,
                    // since -1 means the field has no selection.
                    val selectionPos = et.selectionEnd
                    if (et.transformationMethod is PasswordTransformationMethod) {
                        et.transformationMethod = null
                    } else {
                        et.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionPos >= 0) {
                        et.setSelection(selectionPos)
                    }
                    inputLayout.q()
                }
            }
            else -> {
                // Every clickType not matched above, including negative ones, lands here and
                // launches the intent from createIntent(5) through the fragment's result launcher.
                val fragment = target as NotificationFragment
                fragment.activityResultLauncher.launch(fragment.createIntent(5))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
