/*
 * Forwards the history user list to historySubject unchanged, including any null entries.
 */
package app.framework.common.ui.profile

import app.model.User

class ObserverHistoryUserDisposable(private val viewModel: ProfileViewModel) : Function1<List<User?>,Unit> {
	override fun invoke(users: List<User?>) {
		viewModel.historySubject.onNext(users)
	}
}
