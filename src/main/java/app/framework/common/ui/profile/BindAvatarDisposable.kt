package app.framework.common.ui.profile

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.f_2
import io.reactivex.internal.operators.completable.g_2

import java.io.File

import md.c_2
import qd.a_2

class BindAvatarDisposable(private val viewModel: ProfileViewModel) : Function1<File, c_2> {
	override fun invoke(file: File): c_2 {
		val upload = g_2(viewModel.repository.uploadAvatar(file), Functions.d, a_2 {
			// Any() is a fresh placeholder; observers react to the event, not its value. Upload
			// failures go to BindAvatarErrorHandler.
			viewModel.avatarSubject.onNext(Any())
		})
		return f_2(g_2(upload, FunctionConsumer(BindAvatarErrorHandler(viewModel), 0), Functions.c))
	}

}
