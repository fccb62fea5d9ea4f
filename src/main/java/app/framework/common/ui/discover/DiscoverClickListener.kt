/*
 * Handles clicks for many screens with one listener class: type picks a branch, and that branch
 * casts target to the class it expects and acts on it. The branches start the rewards screen,
 * invoke item callbacks, reload history, finish or leave the activity, dismiss dialogs, clear
 * search history and check an email before a code is sent. A type that does not match the target's
 * class throws ClassCastException at the cast. Every click is reported to
 * SensorsDataAutoTrackHelper once its branch is done.
 */
package app.framework.common.ui.discover

import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf

import app.framework.common.ui.genre.epoxy_models.GenreTopItem
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.payment.epoxy_models.PaymentBanner
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuDialogItem
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialog

import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import group.deny.app.analytics.AnalyticsHolder

/**
 * Shared click listener; [type] selects what is done with [target].
 */
class DiscoverClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Values 0 to 14 have their own branches; any other value, negatives included, falls to
        // the ActionDialog branch.
        when (type) {
            0 -> {
                (target as DiscoverFragment).startActivity(RewardsActivity.createIntent(target.requireContext()))
                // The click is logged twice: through mFbLogger with a position bundle, and through
                // mAnalytics.
                AnalyticsHolder.mFbLogger.a(bundleOf("position" to " menu"), "earn_reward_click")
                AnalyticsHolder.mAnalytics.logEarnRewardClick()
            }
            // Passes the item's group and position; nothing happens when clickListener is null.
            1 -> (target as GenreTopItem).clickListener?.invoke(target.getGroup(), target.position)
            2 -> {
                (target as HistoryFragment).mStateHelper.showLoading()
                target.viewModel.loadHistory()
            }
            3 -> ActivityCompat.finishAfterTransition((target as HomeMoreFragment).requireActivity())
            4 -> {
                (target as LibraryBookInfoDialog).book?.let { target.onActionClick.invoke(it) }
                target.dismiss()
            }
            5 -> {
                (target as LibraryMoreDialog).onActionClick.invoke()
                target.dismiss()
            }
            6 -> (target as PaymentBanner).clickListener?.invoke()
            // The listener always receives 20 here.
            7 -> (target as EndBookGiftShareItem).listener.invoke(20)
            8 -> (target as ReaderPaymentSkuDialogItem).clickListener?.invoke(target.sku)
            9 -> (target as ReadingPreferenceFragment).requireActivity().finish()
            10 -> {
                val model = (target as SearchHintFragment).viewModel
                // clearSearchHistory runs on the IO scheduler, off the main thread, and nothing
                // waits for it to finish.
                io.reactivex.Completable.fromAction { model.clearSearchHistory() }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe()
            }
            11 -> (target as SettingsFragment).activity?.onBackPressed()
            12 -> (target as BindEmailOrForgotPwdFragment).getInputEmailRoot().emailEdit.text?.clear()
            13 -> {
                val email = (target as ResetPwdFragment).mInputEmailRoot.emailInput.text?.toString().orEmpty().trim()
                // The code is only sent when the entered address matches the expected one.
                if (email == target.boundEmail) {
                    // Progress is shown and the button made unclickable before the request, so a
                    // second tap during sending does nothing.
                    target.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    target.mInputEmailRoot.sendCodeButton.isClickable = false
                    target.mInputEmailRoot.sendCodeText.text = target.getString(R.string.email_sending_code)
                    target.viewModel.sendEmailCode(target.account, target.codeType)
                } else {
                    // On a mismatch nothing is sent and no progress is shown; the incorrect-email
                    // string is passed to this call instead.
                    androidx.constraintlayout.motion.widget.f_2.E(
                        target.requireContext(),
                        target.getString(R.string.email_enter_email_incorrect)
                    )
                }
            }
            14 -> (target as MenuDialog).dismiss()
            else -> {
                (target as ActionDialog).dismiss()
                // The dialog is dismissed first, then the same view is forwarded; a null
                // clickListener throws NullPointerException after the dismiss.
                target.clickListener!!.onClick(view)
            }
        }
        // Runs after whichever branch was taken, so every click is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
