/*
 * Refreshes user info and drops both the fetched value and any error. It returns the Disposable so
 * the caller can cancel the request.
 */
package app.framework.common.ui.profile

import io.reactivex.disposables.Disposable

class UpdateUserInfoSubscriber(private val viewModel: ProfileViewModel) : () -> Disposable {
	override fun invoke(): Disposable {
		return viewModel.repository.fetchUserInfo().ignoreElement().onErrorComplete().subscribe()
	}
}
