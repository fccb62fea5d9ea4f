/*
 * Passes each UserVipOwner value unchanged to actionSubject for the view model's observers.
 */
package app.framework.common.ui.profile

import app.model.UserVipOwner

class RequestActionDisposable(private val viewModel: ProfileViewModel) : Function1<UserVipOwner, Unit> {
	override fun invoke(action: UserVipOwner) {
		viewModel.actionSubject.onNext(action)
	}
}
