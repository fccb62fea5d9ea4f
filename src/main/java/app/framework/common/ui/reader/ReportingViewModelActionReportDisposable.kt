/*
 * Sends a report for the given date through ReportingViewModel's repository, using the current
 * user id. It wraps the outcome in a UiState: Success carrying the ReportResult, or Error with
 * null data built from the throwable. The returned Single therefore delivers failures as values
 * instead of erroring.
 */
package app.framework.common.ui.reader

import androidx.activity.u_2
import androidx.core.splashscreen.c_2
import app.framework.common.injection.RepositoryProvider
import app.model.ReportResult
import io.reactivex.SingleSource
import state.UiState
import state.UiStateKind

internal class ReportingViewModelActionReportDisposable(private val viewModel: ReportingViewModel) : (Int) -> SingleSource<out UiState<ReportResult>> {
    override fun invoke(date: Int): SingleSource<out UiState<ReportResult>> {
        val single = viewModel.repository.report(RepositoryProvider.getUserId(), date, true).map { UiState(UiStateKind.Success, it) }.onErrorReturn { e ->
            UiState(UiStateKind.Error(u_2.a(e, "it", e), c_2.d(e, "desc")), null)
        }
        return single
    }
}
