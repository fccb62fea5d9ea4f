/*
 * Turns a new nickname into an update request whose result goes out on resultSubject. The returned
 * source always completes.
 */
package app.framework.common.ui.profile

import io.reactivex.CompletableSource

class ObserverUpdateNickDisposable(private val viewModel: ProfileViewModel) : Function1<String,CompletableSource> {
	override fun invoke(nick: String): CompletableSource {
		val update = viewModel.repository.updateNick(nick).doOnComplete {
			viewModel.resultSubject.onNext(ProfileResult.Success)
		}
		// Errors become ProfileResult.Error through the handler and are then swallowed, so only
		// Success or Error reaches subscribers.
		return update.doOnError(IndexedFunctionConsumer(0, ObserverUpdateNickErrorHandler(viewModel))).onErrorComplete()
	}
}
