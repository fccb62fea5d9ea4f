package app.framework.common.ui.exclusive

import io.reactivex.functions.Action
import state.UiState
import state.UiStatus

/**
 * Publishes Loading with null data. It runs on completion, so it comes after the Success or Error
 * state.
 */
class ExclusiveLoadingAction(val viewModel: ExclusiveViewModel) : Action {
    override fun run() {
        viewModel.homeDataSubject.onNext(UiState(UiStatus.Loading, null))
    }
}
