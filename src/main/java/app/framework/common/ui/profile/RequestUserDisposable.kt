/*
 * Sends each fetched User to userSubject, where the view model's observers receive it.
 */
package app.framework.common.ui.profile

import app.model.User

class RequestUserDisposable(private val viewModel: ProfileViewModel) : Function1<User, Unit> {
	override fun invoke(user: User) {
		viewModel.userSubject.onNext(user)
	}
}
