package app.framework.common.ui.profile

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.f_2
import io.reactivex.internal.operators.completable.g_2

import md.c_2
import qd.a_2

class ObserverUpdateNickDisposable(private val viewModel: ProfileViewModel) : Function1<String,c_2> {
	override fun invoke(nick: String): c_2 {
		val update = g_2(viewModel.repository.updateNick(nick), Functions.d, a_2 {
			// Success is emitted only from the completion callback; failures go to
			// ObserverUpdateNickErrorHandler. IndexedFunctionConsumer takes the index first,
			// unlike FunctionConsumer.
			viewModel.resultSubject.onNext(ProfileResult.Success)
		})
		return f_2(g_2(update, IndexedFunctionConsumer(0, ObserverUpdateNickErrorHandler(viewModel)), Functions.c))
	}
}
