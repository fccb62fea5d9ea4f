/*
 * Gives the search hint screen three repository calls: hot words reduced to their word list, the
 * search history, and clearing that history.
 */
package app.framework.common.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import repository.SearchRepository

class SearchHintViewModel(val repository: SearchRepository) : ViewModel() {
    fun hotWords() = repository.searchHotWordNew().map { it.words }

    fun history() = repository.getSearchHistory(10)

    fun clearSearchHistory() = repository.clearSearchHistory()

    /**
     * Ignores modelClass and always builds SearchHintViewModel, so it may only be asked for that
     * class.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchHintViewModel(RepositoryProvider.provideSearchRepository()) as T
    }
}
