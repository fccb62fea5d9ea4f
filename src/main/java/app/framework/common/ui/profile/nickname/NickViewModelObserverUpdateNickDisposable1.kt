package app.framework.common.ui.profile.nickname

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.f_2
import io.reactivex.internal.operators.completable.g_2

import kotlinx.coroutines.d0_2

import md.c_2

import app.framework.common.ui.profile.PageState

class NickViewModelObserverUpdateNickDisposable1(private val viewModel: NickViewModel) :
    Function1<String, c_2> {
    /**
     * The fragment observes the states pushed here. It shows a toast and closes the screen on
     * Success, or shows an error message on Error.
     */
    override fun invoke(it: String): c_2 {
        return f_2(
            g_2(
                g_2(
                    viewModel.repository.updateNick(it),
                    Functions.d,
                    qd.a_2 {
                        // Success carries no data, so the fragment takes the new nick from
                        // userSubject, not from this state.
                        with(viewModel.pageStateSubject) {
                            onNext(PageState.Success)
                        }
                    }
                ), qd.g_2 {
                    val error = d0_2.R(it as Throwable)
                    viewModel.pageStateSubject.onNext(
                        PageState.Error(
                            error.code,
                            error.desc
                        )
                    )
                }, Functions.c
            )
        )
    }
}
