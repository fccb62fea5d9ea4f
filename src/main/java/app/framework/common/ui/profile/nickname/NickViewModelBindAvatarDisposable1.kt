package app.framework.common.ui.profile.nickname

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.f_2
import io.reactivex.internal.operators.completable.g_2

import java.io.File

import kotlinx.coroutines.d0_2

import md.c_2

import app.framework.common.ui.profile.PageState

class NickViewModelBindAvatarDisposable1(private val viewModel: NickViewModel) :
    Function1<File, c_2> {
    /**
     * The result is a c_2 built on the repository upload. One handler signals the avatar change,
     * and the other turns a throwable into PageState.Error.
     */
    override fun invoke(file: File): c_2 {
        return f_2(
            g_2(
                g_2(
                    viewModel.repository.uploadAvatar(file),
                    Functions.d,
                    qd.a_2 {
                        // Emits a fresh Any with no file attached, so subscribers only learn that
                        // the avatar changed.
                        with(viewModel.avatarSubject) {
                            onNext(Any())
                        }
                    }
                ), qd.g_2 {
                    // The throwable is reduced to code and desc, which the fragment renders with
                    // d0_2.J.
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
