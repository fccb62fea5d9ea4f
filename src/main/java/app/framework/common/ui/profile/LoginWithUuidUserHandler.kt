/*
 * A successful uuid login emits a plain signal on loginSubject, and the User is not passed on.
 */
package app.framework.common.ui.profile

import app.model.User

class LoginWithUuidUserHandler(private val viewModel: ProfileViewModel) : Function1<User, Unit> {
	override fun invoke(user: User) {
		viewModel.loginSubject.onNext(Any())
	}
}
