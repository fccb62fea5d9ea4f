/*
 * Maps a file to a Completable that uploads it through the view model's repository. On completion
 * a fresh Any goes to avatarSubject as a bare signal. On error the Throwable goes to d0_2.R and
 * its code and desc are published as PageState.Error. onErrorComplete then lets a flat-mapping
 * stream survive the failure.
 */
package app.framework.common.ui.profile.nickname

import io.reactivex.CompletableSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.coroutines.d0_2

import app.framework.common.ui.profile.PageState

class NickViewModelBindAvatarDisposable1(private val viewModel: NickViewModel) :
    Function1<File, CompletableSource> {
    override fun invoke(file: File): CompletableSource {
        return viewModel.repository.uploadAvatar(file)
            .doOnComplete(
                    Action {
                        with(viewModel.avatarSubject) {
                            onNext(Any())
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
