/*
 * One listener class serves many screens. Each instance pairs a target object with an integer
 * code. On click, onClick casts the target to the type that code expects and runs that screen's
 * action. Codes 0 to 24 each name one type, and any other code falls to the else branch, which
 * treats the target as a NotificationFragment. A code paired with a target of another type throws
 * ClassCastException at click time. Most branches end by reporting the click to
 * SensorsDataAutoTrackHelper, but codes 11 and 21 hand the click to a static handleClick and
 * report nothing here.
 */
package app.framework.common.ui.activitycenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.history.HistoryFragment2
import app.framework.common.ui.home.epoxy_models.BookListItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialog2
import com.handynovel.app.ui.message.NotificationFragment
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.Disposable
import rc.ServiceUrls
import w1.CheckBoxBinding

// Shared click listener; [type] selects which handler runs for [target].
class ActivityCenterClickListener(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * The clicked view v goes to the tracking call in most branches, and in codes 11, 21 and 24 it
     * is also passed on to the delegated handler.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as ActivityCenterFragment
                // Codes 0, 6, 20 and 22 close the screen through the host activity's back press;
                // the ?. call does nothing when the fragment has no activity.
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val fragment = target as BookDetailFragment
                val downloadViewModel = fragment.downloadViewModel
                val bookId = fragment.bookId
                // Loading starts for the fragment's current book, and the loading state is shown
                // at once so the user sees progress until the view model reports back.
                downloadViewModel.load(bookId)
                fragment.mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val fragment = target as BookReportDialog
                // requireActivity throws if the dialog is not attached; the copied text is a
                // string resource, stored under the clip label "user-id".
                val systemService = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                (systemService as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "user-id",
                        fragment.resources.getString(R.string.report_email_code)
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                val fragment = target as DetailRecommendBookItem
                // itemClickListener is nullable, so when it is unset only the tracking call runs.
                fragment.itemClickListener?.invoke(fragment.getBook(), fragment.getRecommend(), fragment.getSensorData())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                val fragment = target as CommentFragment
                val viewModel = fragment.viewModel
                val bookId = fragment.bookId
                // Resetting offset to 0 before refresh makes the list reload from its first page
                // for this book instead of continuing from the last offset.
                viewModel.offset = 0
                viewModel.bookId = bookId
                viewModel.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                val fragment = target as NormalDialog
                // The callback runs before dismiss, while the dialog is still shown.
                fragment.onButtonClick.invoke()
                fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                val fragment = target as ChapterDownloadFragment
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {
                val fragment = target as HistoryFragment2
                val binding = fragment.binding as CheckBoxBinding
                // Writes the inverse of the current checked state, so an unchecked box becomes
                // checked and a checked one becomes unchecked.
                binding.checkBox.isChecked = !(fragment.binding as CheckBoxBinding).checkBox.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 -> {
                val fragment = target as BookListItem
                // Same callback pattern as code 3, with the position taken from the recommend
                // object passed as an extra argument.
                fragment.itemClickListener?.invoke(
                    fragment.getBook(),
                    fragment.getRecommend(),
                    fragment.getRecommend().position,
                    fragment.getSensorData()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 -> {
                val fragment = target as TagBookListFragment
                // Unlike the back-press branches, code 9 finishes the whole host activity.
                fragment.requireActivity().finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> {
                val fragment = target as LibraryDeleteDialog
                val function = fragment.onDeleteClick
                val binding = fragment.binding as CheckBoxBinding
                // The delete callback receives the checkbox state at the moment of the click, and
                // the dialog is dismissed only after the callback returns.
                function.invoke(binding.checkBox.isChecked)
                fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> {
                val fragment = target as LoginFragment
                // No tracking call here; any reporting is left to handleClick.
                LoginFragment.handleClick(fragment, v)
            }
            12 -> {
                val fragment = target as PaymentFragment
                val viewModel = fragment.viewModel
                val disposable = viewModel.disposable
                if (disposable != null) {
                    // In RxJava 2, CompositeDisposable.remove also disposes the removed item, so
                    // the previous request stops before refresh starts a new one.
                    viewModel.compositeDisposable.remove(disposable as Disposable)
                }
                viewModel.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> {
                val fragment = target as PaymentLogFragment
                fragment.mStateHelper.showLoading()
                val logViewModel = fragment.viewModel.value
                // clear disposes every subscription in the container but keeps it usable, so
                // loadPage(0) can add a new one and reload from the first page.
                logViewModel.compositeDisposable.clear()
                logViewModel.loadPage(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> {
                val fragment = target as ProfileFragment
                // If permission is already held, the granted path runs directly and the system
                // prompt is skipped.
                if (fragment.hasPermission()) {
                    fragment.onPermissionGranted()
                } else {
                    // The permissions are copied into an array of the same size, but only element
                    // 0 is launched; with an empty permissions list, the [0] access throws.
                    val permissionArray = arrayOfNulls<String>(fragment.permissions.size)
                    fragment.permissions.forEachIndexed { index, permission ->
                        permissionArray[index] = permission
                    }
                    fragment.permissionLauncher.launch(permissionArray[0])
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> {
                val fragment = target as ReaderMoreDialog
                val function = fragment.onActionClick
                // onActionClick may be null, and the dialog is dismissed either way.
                function?.invoke()
                fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> {
                val fragment = target as ReaderSettingView
                fragment.listener?.onMoreClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> {
                // Code 17 accepts any no-argument function as the target; its return value is
                // ignored.
                val reviewsClick = target as Function0<*>
                reviewsClick.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> {
                val fragment = target as AboutFragment
                // The privacy policy link is opened in ExternalWebActivity using the fragment's
                // context, which requireContext demands be attached.
                ExternalWebActivity.start(fragment.requireContext(), ServiceUrls.PRIVACY_POLICY)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19 -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                fragment.viewModel.sendCode(fragment.email, fragment.codeType)
                // The countdown starts right after sendCode is called, without waiting for its
                // result.
                fragment.countDownTimer.start()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            20 -> {
                val fragment = target as ChangeEmailFragment
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> {
                val fragment = target as ResetPwdFragment
                ResetPwdFragment.handleClick(fragment, v)
            }
            22 -> {
                val fragment = target as ChapterSubscribeFragment
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> {
                val dialog = target as MenuDialog
                val function = dialog.onAction
                // Action.BACK reaches the menu's callback before the dialog is dismissed.
                function?.invoke(Action.BACK)

                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            24 -> {
                val fragment = target as ActionDialog2
                // Here dismiss comes before the forwarded click, the reverse of codes 5 and 15;
                // the inner listener gets the same view v.
                fragment.dismiss()
                val onClickListener = fragment.onClickListener
                onClickListener?.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val fragment = target as NotificationFragment
                // Any code outside 0 to 24 arrives here, so pairing an unlisted code with a target
                // that is not a NotificationFragment throws.
                fragment.registerForActivityResult.launch(fragment.buildIntent(1))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
