package app.framework.common.ui.search.result

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.tag.TagListController
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import state.UiStateKind

/**
 * The books matching the typed keyword.
 */
class SearchResultFragment : Fragment(R.layout.fragment_search_result) {
    val viewModel by lazy { ViewModelProvider(this, SearchViewModel.ViewModelFactory()).get(SearchViewModel::class.java) }
    var lastKeyword = ""
    private val controller = TagListController()
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val states = DefaultStateHelper(view.findViewById(R.id.search_result_content)).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.search_no_result))
            setErrorState(getString(R.string.something_went_wrong)) { search(lastKeyword) }
        }
        view.findViewById<RecyclerView>(R.id.search_result_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        controller.setOnBookItemClickedListener { bookId, _, _, _ ->
            ReaderActivity.navigate(requireContext(), bookId.toInt(), sourcePage = "search")
        }
        val filters = view.findViewById<LinearLayout>(R.id.search_result_filters)
        disposables.add(viewModel.searchResultsSubject
            .doOnNext { if (it.kind is UiStateKind.Success && viewModel.currentKeyword.isNotEmpty()) viewModel.repository.saveSearchHistory(viewModel.currentKeyword) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                val books = state.data?.data.orEmpty()
                if (viewModel.categoryFilter == null) showFilters(filters, books.map { it.className }.distinct())
                when {
                    state.kind is UiStateKind.Error -> states.showError()
                    books.isEmpty() -> states.showEmpty()
                    else -> {
                        controller.setBooks(books)
                        states.showContent()
                    }
                }
            })
        states.showLoading()
        if (lastKeyword.isNotEmpty()) search(lastKeyword)
    }

    /** The categories of the unfiltered results; picking one narrows the results to it, "All" lifts it. */
    private fun showFilters(group: LinearLayout, categories: List<String>) {
        group.removeAllViews()
        if (categories.size < 2) return
        (listOf(getString(R.string.search_filter_all)) + categories).forEachIndexed { i, label ->
            group.addView(TextView(group.context).apply {
                text = label
                setPadding(24, 16, 24, 16)
                setOnClickListener {
                    viewModel.categoryFilter = if (i == 0) null else Pair(i, label)
                    viewModel.searchBooks(lastKeyword)
                }
            })
        }
    }

    fun search(keyword: String) {
        lastKeyword = keyword
        if (view != null) viewModel.keywordInputSubject.onNext(keyword)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
