package app.framework.common.ui.search.hint

import app.framework.common.ui.search.SearchActivity
import bus.AppEventBus
import io.reactivex.functions.Action

/**
 * Searches a history keyword again: it moves to the top of the history and fills the search box.
 */
class KeywordAction(private val viewModel: SearchHintViewModel, private val keyword: String) : Action {
    override fun run() {
        viewModel.repository.saveSearchHistory(keyword)
        AppEventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
    }
}
