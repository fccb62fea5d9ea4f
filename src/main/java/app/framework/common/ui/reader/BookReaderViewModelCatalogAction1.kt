/*
 * Loads the catalog through the view model for the given flag and wraps the result in a UI state.
 * A chapter list becomes a Success state, and any failure becomes an Error state built from the
 * resolved code and description.
 */
package app.framework.common.ui.reader

import com.elritix.common.exception.ResolvedErrorException
import app.model.Chapter
import kotlinx.coroutines.d0_2
import io.reactivex.SingleSource
import ra.UiState
import ra.UiStateKind

internal class BookReaderViewModelCatalogAction1(
    private val viewModel: BookReaderViewModel2
) : (Boolean) -> SingleSource<out UiState<List<Chapter>>> {

    // Turns a failure into an error state.
    private fun toErrorState(error: Throwable): UiState<List<Chapter>> {
        val exception: ResolvedErrorException = d0_2.R(error)
        val code = exception.code
        val desc = exception.desc
        return UiState(UiStateKind.Error(code, desc), null)
    }

    override fun invoke(it: Boolean): SingleSource<out UiState<List<Chapter>>> {
        // onErrorReturn makes the returned single emit an Error state instead of failing, so a
        // load error reaches subscribers as data.
        return viewModel.loadCatalog(it).map { UiState(UiStateKind.Success, it) }.onErrorReturn { toErrorState(it) }
    }
}
