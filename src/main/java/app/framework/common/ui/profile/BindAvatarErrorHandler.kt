/*
 * Reports an avatar upload failure as ProfileResult.Error, using the code and desc that d0_2.R
 * builds from the throwable.
 */
package app.framework.common.ui.profile

import kotlinx.coroutines.d0_2

class BindAvatarErrorHandler(private val viewModel: ProfileViewModel) : Function1<Throwable, Unit> {
	override fun invoke(e: Throwable) {
		d0_2.R(e).apply {
			viewModel.resultSubject.onNext(ProfileResult.Error(code, desc))
		}
	}
}
