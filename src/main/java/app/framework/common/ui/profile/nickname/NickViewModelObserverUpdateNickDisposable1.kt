/*
 * Maps a nickname to a Completable that updates it through the view model's repository. Completion
 * publishes PageState.Success, which NickNameFragment answers by leaving the screen. An error
 * becomes PageState.Error built from the code and desc that d0_2.R returns. onErrorComplete keeps
 * the failure from ending any stream that flat-maps these Completables.
 */
package app.framework.common.ui.profile.nickname

import io.reactivex.CompletableSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import kotlinx.coroutines.d0_2

import app.framework.common.ui.profile.PageState

class NickViewModelObserverUpdateNickDisposable1(private val viewModel: NickViewModel) :
    Function1<String, CompletableSource> {
    override fun invoke(it: String): CompletableSource {
        return viewModel.repository.updateNick(it)
            .doOnComplete(
                    Action {
                        with(viewModel.pageStateSubject) {
                            onNext(PageState.Success)
                        }
                    }
                ).doOnError(Consumer {
                    val error = d0_2.R(it as Throwable)
                    viewModel.pageStateSubject.onNext(
                        PageState.Error(
                            error.code,
                            error.desc
                        )
                    )
                }).onErrorComplete()
    }
}
