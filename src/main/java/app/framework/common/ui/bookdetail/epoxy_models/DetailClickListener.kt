/*
 * One View.OnClickListener serves many unrelated screens: the constructor pairs a target object
 * with an integer type, and onClick casts target to the class that type expects before running
 * that screen's handling. A target of the wrong class for its type fails at the cast with a
 * ClassCastException, so each caller must keep the pair matched. Most branches end by reporting
 * the click to SensorsDataAutoTrackHelper. Types 20 and 22 hand the click to static handlers, and
 * type 26 makes no tracking call. Any type other than 0 to 26 falls to the else branch, which
 * expects a NotificationFragment.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.motion.widget.f_2
import androidx.core.app.ActivityCompat

import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.dialog.NoticeTipsDialog
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.HistoryFragment2
import app.framework.common.ui.home.epoxy_models.BookListSmallItem
import app.framework.common.ui.library.dialog.DialogSixItem
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationBookItem
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader_group.ViewAllDialog
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialog2

import com.google.android.material.textfield.c_2
import com.handynovel.app.ui.message.NotificationFragment
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import databinding.DialogReaderMoreBinding
import databinding.FragmentLoginEmailBinding
import databinding.FragmentProfileBinding
import databinding.HistoryDialogBinding

import group.deny.app.analytics.AnalyticsTracker

/**
 * Click listener shared by several screens; [type] selects which handling runs on [target].
 */
class DetailClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Every branch casts target without a check, so the numbers are a fixed contract with
        // whoever constructs the listener; renumbering a branch silently changes what existing
        // listeners do.
        when (type) {
            0 -> {
                val item = target as DetailTopFansItem
                // listener is nullable, so with no listener set, a click only records the tracking
                // event.
                item.listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val fragment = target as TopFansFragment
                // Finishes the whole hosting activity through its exit transition rather than
                // popping the fragment.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val dialog = target as NoticeTipsDialog
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                val fragment = target as ExclusiveFragment
                // Acts as a retry: show the loading state, turn paging back on, reset the view
                // model, then request again with true; resetting before requestList puts the list
                // back to its start before the new request is made.
                fragment.mStateHelper.showLoading()
                fragment.loadMoreListener.setHasMoreData(true)
                val viewModel = fragment.viewModel
                viewModel.reset()
                viewModel.requestList(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                val fragment = target as GenreMoreFragment
                // The filter overlay has no parent until its first show, so it is attached to the
                // activity's content frame only once; adding a view that already has a parent
                // would throw IllegalStateException.
                if (fragment.filterLayout.parent == null) {
                    val decorView = fragment.requireActivity().window.decorView
                    (decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)
                        .addView(fragment.filterLayout)
                } else {
                    val layout = fragment.filterLayout
                    // A parent means the overlay was attached earlier and hidden, so it is shown
                    // again rather than added twice.
                    layout.visibility = View.VISIBLE
                    // Restore the last confirmed selections
                    layout.selectedFirst = layout.confirmedFirst
                    layout.selectedSecond = layout.confirmedSecond
                    layout.selectedThird = layout.confirmedThird
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                val dialog = target as HistoryFragment2
                // The checkbox is read before dismiss; mBinding!! throws a NullPointerException if
                // the binding is null at click time.
                dialog.listener?.onConfirm((dialog.mBinding!! as HistoryDialogBinding).checkBox.isChecked)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                val item = target as BookListSmallItem
                // The position passed along comes from item.recommend, not from the adapter.
                item.listener?.invoke(item.book, item.recommend, item.recommend.position, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {
                val item = target as DialogSixItem
                item.listener?.invoke(v, item.book, item.recommend, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 -> {
                val dialog = target as LibraryMoreDialog
                // The action runs first, while the dialog is still showing, and the dialog closes
                // after it.
                dialog.action.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 -> {
                val fragment = target as LoginEmailFragment
                (fragment.mBinding!! as FragmentLoginEmailBinding).emailEdit.text?.clear()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> {
                val item = target as NotificationBookItem
                item.listener?.invoke(item.message, v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> {
                val fragment = target as ProfileFragment
                (fragment.mBinding!! as FragmentProfileBinding).inputEdit.text?.clear()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> {
                val fragment = target as RankingFragment
                // Reloads using the rankingId already stored on the fragment.
                fragment.viewModel.loadRanking(fragment.rankingId)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> {
                val dialog = target as ReaderMoreDialog
                // Forwards the switch's current checked state; unlike types 8 and 19, this branch
                // leaves the dialog open.
                dialog.checkedListener?.invoke((dialog.mBinding!! as DialogReaderMoreBinding).switchButton.isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> {
                val settingView = target as ReaderSettingView
                // Switches the view to its more layout before notifying the listener, which may be
                // null.
                settingView.setMoreLayout(true)
                settingView.listener?.onMoreClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> {
                val item = target as EndBookGiftShareItem
                // Passes a fixed argument; listener is not nullable here, so it is called
                // directly.
                item.listener.invoke(18)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> {
                val dialog = target as ViewAllDialog
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> {
                val item = target as ReaderPaymentChannelDialogItem
                // Only the channel id is sent, read from paymentChannel() at click time.
                item.listener.invoke(item.paymentChannel().channelId)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> {
                val fragment = target as SearchResultFragment
                val activity = fragment.requireActivity()
                // closeResult runs only when the host is a SearchActivity; under any other host
                // the click is just tracked.
                if (activity is SearchActivity) {
                    activity.closeResult()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19 -> {
                val dialog = target as CommonTwoDialog
                // Confirm runs before dismiss; a null confirmListener simply closes the dialog.
                dialog.confirmListener?.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // No tracking call is made in this branch; the static handler receives both the
            // fragment and the clicked view.
            20 -> BindEmailOrForgotPwdFragment.onSetPasswordClick(target as BindEmailOrForgotPwdFragment, v)
            21 -> {
                val fragment = target as ChangeEmailFragment
                // The trimmed old-email input is compared with f_2.k(currentEmail); on a mismatch
                // a message is shown, the old field gets the error background, and no code is
                // sent.
                if (fragment.mInputEmailRoot.oldEmailInput.text.toString().trim() != f_2.k(fragment.currentEmail)) {
                    f_2.E(fragment.requireContext(), fragment.getString(R.string.email_enter_email_incorrect))
                    fragment.mInputEmailRoot.oldEmailLayout.setBackgroundResource(R.drawable.bg_email_edit_error)
                } else {
                    val email = fragment.mInputEmailRoot.newEmailInput.text.toString().trim()
                    // f_2.w decides whether the new address is accepted; when it is not, the new
                    // field gets the error background and a message is shown.
                    if (f_2.w(email.trim())) {
                        // The comparison uses the raw currentEmail, not the value passed through
                        // f_2.k in the old-email check.
                        if (email == fragment.currentEmail) {
                            f_2.E(fragment.requireContext(), fragment.getString(R.string.email_enter_same_new))
                        } else {
                            fragment.newEmail = email.trim()
                            // The spinner is shown and the button made unclickable before
                            // sendCode, so a second tap cannot send another request while one is
                            // pending.
                            fragment.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                            fragment.mInputEmailRoot.sendCodeButton.isClickable = false
                            fragment.mInputEmailRoot.sendCodeText.text = fragment.getString(R.string.email_sending_code)
                            fragment.viewModel.sendCode(fragment.newEmail, fragment.codeType)
                        }
                    } else {
                        fragment.mInputEmailRoot.newEmailLayout.setBackgroundResource(R.drawable.bg_email_edit_error)
                        f_2.E(fragment.requireContext(), fragment.getString(R.string.email_bind_email_invalid))
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> ResetPwdFragment.onConfirmClick(target as ResetPwdFragment, v)
            23 -> {
                val fragment = target as SubscribeRecordFragment
                // activity is nullable; when the fragment is detached, only the tracking call
                // runs.
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            24 -> {
                val dialog = target as MenuDialog
                // This branch sends FORWARD whichever view was clicked, then closes the menu.
                dialog.actionListener?.invoke(Action.FORWARD)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            25 -> {
                val dialog = target as ActionDialog2
                // handleClick runs before tracking; the action event is sent only when actionData
                // is non-null, with its id converted to a string.
                dialog.handleClick(v)
                val data = dialog.actionData
                if (data != null) {
                    AnalyticsTracker.trackAction(data.id.toString(), "2", data.type, data.source, data.extra)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            26 -> {
                // No tracking call is made here; clearing the text and calling q() are both
                // skipped when i is null.
                val delegate = target as c_2
                val editText = delegate.i
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            else -> {
                // Fallback for every type not matched above, including unknown numbers, which then
                // fail this cast.
                val fragment = target as NotificationFragment
                // The intent from createIntent(4) is started through the fragment's registered
                // result launcher.
                fragment.registerForActivityResult.launch(fragment.createIntent(4))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
