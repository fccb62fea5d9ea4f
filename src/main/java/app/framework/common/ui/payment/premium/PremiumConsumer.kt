/*
 * Wraps a callback as an RxJava Consumer whose accept runs a branch chosen by kind and then passes
 * the value to the callback. Kinds 0 to 25 each have their own branch; any other kind falls to the
 * last one. A branch either does nothing or reads one static member of a screen class, and the
 * value it reads is not kept. The callback receives the value unchanged for every kind.
 */
package app.framework.common.ui.payment.premium

import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.reader_group.ReaderGroupFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.web.WebReportDialog

import com.handynovel.app.ui.message.NotificationFragment

import io.reactivex.functions.Consumer

class PremiumConsumer<T>(private val kind: Int, private val action: (T) -> Unit) : Consumer<T> {
	override fun accept(t: T) {
		// Some kinds touch a static field of their host class before the value is forwarded.
		when (kind) {
			0 -> {}
			1 -> {}
			2 -> CommentsListDialog.COMMENT_REGEX
			3 -> {}
			4 -> EndFragment.INITIAL_VALUE
			5 -> {}
			6 -> {}
			7 -> {}
			8 -> {}
			9 -> ReaderGroupFragment.Companion
			10 -> ReaderGroupFragment.Companion
			11 -> ReaderGroupFragment.Companion
			12 -> ReaderGroupFragment.Companion
			13 -> {}
			14 -> SearchActivity.INITIAL_VALUE
			15 -> SearchResultFragment.INITIAL_VALUE
			16 -> {}
			17 -> AccountSettingFragment.INITIAL_VALUE
			18 -> BindEmailOrForgotPwdFragment.UNSET_CODE
			19 -> ChangeEmailFragment.INITIAL_FLAG
			20 -> {}
			21 -> ResetPwdFragment.INITIAL_VALUE
			22 -> {}
			23 -> ChapterSubscribeFragment.INITIAL_VALUE
			24 -> WebReportDialog.DEFAULT_FLAG
			25 -> {}
			else -> NotificationFragment.INITIAL_VALUE
		}
		// Runs after the branch on every path, so the order is always: branch first, then
		// callback.
		action(t)
	}
}
