/*
 * Turns an RxJava completion into a view-model signal: type 0 emits a Complete UiState on
 * HomeViewModel, any other type emits true on LibraryViewModel.
 */
package app.framework.common.ui.home

import androidx.lifecycle.ViewModel

import app.framework.common.ui.library.LibraryViewModel

import io.reactivex.functions.Action

import state.UiState
import state.UiStateKind

class ViewModelAction(
    val viewModel: ViewModel,
    val type: Int
) : Action {
    override fun run() {
        // The passed view model must match the type, otherwise the cast throws ClassCastException.
        when (type) {
            0 -> (viewModel as HomeViewModel)
                .requestState.onNext(UiState(UiStateKind.Complete, null))
            else -> (viewModel as LibraryViewModel).requestCompleted.onNext(true)
        }
    }
}
