/*
 * Handles clicks for many screens through one listener class, picking the branch by the integer
 * action and casting target to that branch's screen type. A target that does not match the
 * action's type makes the cast throw ClassCastException. Each branch runs that screen's own
 * handling, such as dismissing, retrying a load or opening a screen. After the branch, the click
 * is reported to the analytics helper, which action 3 skips by returning early.
 */
package app.framework.common.ui.dialog

import android.content.Intent
import android.view.View
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.epoxy_models.TopicStreamerItem
import app.framework.common.ui.home.recommend.SubRecommendFragment
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.reader_group.ReaderGroupFragment
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.view.actiondialog.ActionDialog
import com.handynovel.app.ui.message.NotificationFragment
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsTracker
import group.deny.snsauth.AuthType
import rc.ServiceUrls

// Shared click listener: [action] selects which screen's handler runs for [target].
class ViewClickListener(val target: Any, val action: Int) : View.OnClickListener {
	override fun onClick(v: View): Unit {
		when (action) {
			// Runs the cancel callback before the dialog is dismissed.
			0 -> (target as NormalDialog).apply {
				onCancel.invoke()
				dismiss()
			}
			1 -> (target as ChapterDownloadFragment).apply {
				// Shows the loading state, then resets the view model before starting the download
				// again.
				mStateHelper.toLoading()
				viewModel.reset()
				viewModel.download()
			}
			2 -> (target as GenreMoreFragment).apply {
				viewModel.retry()
			}
			3 -> {
				// Returns early, so the analytics call at the end of onClick does not run for this
				// action.
				FeedBackActivity.onContactClick(target as FeedBackActivity, v)
				return
			}
			4 -> (target as TopicStreamerItem).apply {
				// The listener is optional; when it is null the click does nothing.
				clickListener?.invoke(posId, recommendBanner)
			}
			5 -> (target as SubRecommendFragment).apply {
				mStateHelper.toLoading()
				viewModel.fetch()
			}
			6 -> (target as LibraryDeleteDialog).apply {
				dismiss()
			}
			7 -> (target as LoginFragment).apply {
				mLoadingDialog.message = getString(R.string.sign_in_signing)
				mLoadingDialog.show()
				authManager.auth(AuthType.AUTH_TYPE_GOOGLE)
			}
			8 -> (target as ReaderGroupFragment).apply {
				// Scrolls back to the top over 200 ms, only when the list is not already at
				// position 0.
				if (nowPosition >0) binding!!.listView.smoothScrollToPositionFromTop(0, 0, 200)
			}
			9 -> (target as CheckInSuccessDialog).apply {
				// When isFullScreenMode is 0 the dialog closes itself, even after state is saved;
				// otherwise closing is left to the optional onCancel callback.
				if (isFullScreenMode == 0) {
					dismissAllowingStateLoss()
				} else {
					onCancel?.invoke()
				}
			}
			10 -> (target as SearchActivity).apply {
				this.onBackPressed()
			}
			11 -> (target as SearchResultFragment).apply {
				// Runs the search again with the last keyword used.
				viewModel.get(lastKeyword)
			}
			12 -> (target as AboutFragment).apply {
				ExternalWebActivity.start(requireContext(), ServiceUrls.SERVICE_TERMS)
			}
			13 -> (target as SettingsFragment).apply {
				requireContext().apply {
					startActivity(Intent(this, AccountSettingActivity::class.java))
				}
			}
			14 -> (target as BindEmailOrForgotPwdFragment).apply {
				requireActivity().onBackPressed()
			}
			15 -> (target as ResetPwdFragment).apply {
				// Sends the reset request with the entered email and password, then starts the
				// timer.
				viewModel.reset(email, userPwd)
				timer.start()
			}
			16 -> (target as ActionDialog).apply {
				dismiss(v)
				// An analytics event is sent only when clickInfo is set, with its fields passed
				// through and its id as a string.
				clickInfo?.let {
					AnalyticsTracker.trackAction(it.id.toString(), "2", it.position, it.group, it.rank)
				}
			}
			else -> (target as NotificationFragment).apply {
				mStateHelper.toLoading()
				// The pager is reset before the load, so loading starts again from the pager's
				// reset state.
				viewModel.pager.reset()
				viewModel.load(false)
			}
		}
		// Runs after every branch except action 3, so each of those clicks is reported once.
		SensorsDataAutoTrackHelper.trackViewOnClick(v)
	}
}
