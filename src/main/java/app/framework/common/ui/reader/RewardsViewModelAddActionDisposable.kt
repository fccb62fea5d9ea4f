/*
 * Passes the action ids to RewardsViewModel's repository addActions as a list. It maps the Single
 * into a UiState: Success carrying the RewardResult, or Error with null data. Failures therefore
 * arrive as values, not as stream errors.
 */
package app.framework.common.ui.reader

import androidx.activity.u_2
import androidx.core.splashscreen.c_2
import app.model.RewardResult
import io.reactivex.SingleSource
import state.UiState
import state.UiStateKind

internal class RewardsViewModelAddActionDisposable(private val viewModel: RewardsViewModel) : (IntArray) -> SingleSource<out UiState<RewardResult>> {
    override fun invoke(it: IntArray): SingleSource<out UiState<RewardResult>> {
        val single = viewModel.repository.addActions(it.toList()).map { UiState(UiStateKind.Success, it) }.onErrorReturn { e ->
            UiState(UiStateKind.Error(u_2.a(e, "it", e), c_2.d(e, "desc")), null)
        }
        return single
    }
}
