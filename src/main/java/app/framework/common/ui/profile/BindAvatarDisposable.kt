/*
 * Turns a picked file into an avatar upload that reports its failures through the view model. The
 * returned source always completes, even when the upload fails.
 */
package app.framework.common.ui.profile

import io.reactivex.CompletableSource

import java.io.File

class BindAvatarDisposable(private val viewModel: ProfileViewModel) : Function1<File, CompletableSource> {
	override fun invoke(file: File): CompletableSource {
		val upload = viewModel.repository.uploadAvatar(file).doOnComplete(
			app.framework.common.ui.bookdetail.TargetRunnable(viewModel, 1)
		)
		// After the error is reported, onErrorComplete swallows it, so the downstream chain sees
		// completion instead of an error.
		return upload.doOnError(FunctionConsumer(0) { BindAvatarErrorHandler(viewModel)(it as Throwable) }).onErrorComplete()
	}

}
