package app.framework.common.ui.profile

import io.reactivex.disposables.b_2
import io.reactivex.internal.operators.completable.e_2
import io.reactivex.internal.operators.completable.f_2

class UpdateUserInfoSubscriber(private val viewModel: ProfileViewModel) : () -> b_2 {
	override fun invoke(): b_2 {
		// Nothing here reads the fetched user info; only the returned b_2 reaches the caller.
		return f_2(e_2(viewModel.repository.fetchUserInfo())).e()
	}
}
