/*
 * Shows search results for a keyword, narrowed by a filter panel. search stores the keyword and
 * sends it to the view model once a view exists. Results arrive on searchResultsSubject: each
 * success saves the keyword to history and fetches filter options once per keyword, and each
 * result switches the state helper to error, empty with recommendations, or content. Options fill
 * the lazily made SearchFilterLayout, whose submit writes three filters into the view model and
 * reruns the search.
 */
package app.framework.common.ui.search.result

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.dialog.ViewClickListener
import app.framework.common.ui.home.tag.TagListController
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import app.model.Recommend
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import state.UiStateKind

/**
 * The books matching the typed keyword, narrowed by the filter panel's category, word count and status.
 */
class SearchResultFragment : Fragment(R.layout.fragment_search_result) {
    val viewModel by lazy { ViewModelProvider(this, SearchViewModel.ViewModelFactory()).get(SearchViewModel::class.java) }
    /**
     * Kept even while there is no view, so onViewCreated can replay it and a filter submit can
     * rerun it.
     */
    var lastKeyword = ""
    /**
     * Created once per fragment and attached to the activity's content rather than this fragment's
     * view, so it outlives view recreation.
     */
    val filterLayout by lazy { SearchFilterLayout(requireContext()) }
    /**
     * Holds the keyword whose filter options were last requested; it is null until the first
     * success.
     */
    private var filterKeyword: String? = null
    private val controller = TagListController()
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val states = DefaultStateHelper(view.findViewById(R.id.search_result_content)).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.search_no_result))
            setErrorState(getString(R.string.something_went_wrong), ViewClickListener(this@SearchResultFragment, 11))
        }
        view.findViewById<RecyclerView>(R.id.search_result_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        controller.setOnBookItemClickedListener { bookId, _, _, _ ->
            ReaderActivity.navigate(requireContext(), bookId.toInt(), sourcePage = "search")
        }
        val filterText = view.findViewById<TextView>(R.id.search_result_filter_text)
        view.findViewById<View>(R.id.search_result_filter).setOnClickListener { showFilter() }
        filterLayout.setOnSubmitListener { category, words, status ->
            viewModel.categoryFilter = category
            viewModel.authorFilter = words
            viewModel.statusFilter = status
            // Joins the names of the non-null choices. For example, (1, "Fantasy"), null, (2,
            // "Completed") gives "Fantasy · Completed"; nothing chosen gives an empty label.
            filterText.text = listOfNotNull(category, words, status).joinToString(" · ") { it.second }
            viewModel.searchBooks(lastKeyword)
        }
        // Tags get ids by position starting at 1, so the third tag is id 3; sort and status
        // options keep their own ids.
        disposables.add(viewModel.suggestionsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            state.data?.let { f ->
                filterLayout.setData(f.tags.mapIndexed { i, tag -> i + 1 to tag.tagName }, f.sort.map { it.id to it.name }, f.status.map { it.statusId to it.statusName })
            }
        })
        val recommend = view.findViewById<LinearLayout>(R.id.search_result_recommend)
        // doOnNext runs before observeOn, so the history save happens on the emitting thread.
        // Every success with a non-empty keyword saves it, filter reruns included.
        disposables.add(viewModel.searchResultsSubject
            .doOnNext { if (it.kind is UiStateKind.Success && viewModel.currentKeyword.isNotEmpty()) viewModel.repository.saveSearchHistory(viewModel.currentKeyword) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                val books = state.data?.data.orEmpty()
                // The filter options follow the keyword's results.
                if (state.kind is UiStateKind.Success && filterKeyword != viewModel.currentKeyword) {
                    // Options are requested once per keyword, so a filter rerun for the same
                    // keyword does not fetch them again.
                    filterKeyword = viewModel.currentKeyword
                    viewModel.requestFilters(filterKeyword!!)
                }
                // Hidden first so recommendations from an earlier empty result disappear unless
                // this result is empty too.
                recommend.visibility = View.GONE
                when {
                    // An error takes precedence even when data is present. Any other state without
                    // books, including one with null data, shows the empty state.
                    state.kind is UiStateKind.Error -> states.showError()
                    books.isEmpty() -> {
                        states.showEmpty()
                        // Nothing matched: the recommended books show under the empty state.
                        viewModel.statesSubject.value?.let { showRecommend(recommend, it) }
                    }
                    else -> {
                        controller.setBooks(books)
                        states.showContent()
                    }
                }
            })
        states.showLoading()
        // Replays a keyword that search received before the view existed.
        if (lastKeyword.isNotEmpty()) search(lastKeyword)
    }

    /**
     * Rebuilds the list each time: a heading, then one tappable row per recommended book that
     * opens the reader at that book's id.
     */
    private fun showRecommend(group: LinearLayout, recommend: Recommend) {
        group.removeAllViews()
        group.addView(TextView(group.context).apply { setText(R.string.search_recommend) })
        recommend.data.forEach { book ->
            group.addView(TextView(group.context).apply {
                text = book.name
                setPadding(24, 16, 24, 16)
                setOnClickListener { ReaderActivity.navigate(requireContext(), book.id, sourcePage = "search") }
            })
        }
        group.visibility = View.VISIBLE
    }

    private fun showFilter() {
        // On first opening, the panel is added over the activity content with fresh, empty
        // choices.
        if (filterLayout.parent == null) {
            requireActivity().findViewById<FrameLayout>(android.R.id.content).addView(filterLayout)
        } else {
            filterLayout.visibility = View.VISIBLE
            // Later openings drop any unsubmitted choices by restoring the confirmed ones.
            filterLayout.selectedFirst = filterLayout.confirmedFirst
            filterLayout.selectedSecond = filterLayout.confirmedSecond
            filterLayout.selectedThird = filterLayout.confirmedThird
        }
    }

    fun search(keyword: String) {
        lastKeyword = keyword
        // Without a view only lastKeyword changes; onViewCreated sends it later.
        if (view != null) viewModel.keywordInputSubject.onNext(keyword)
    }

    /**
     * The panel sits in the activity's content, so it is taken out here or it would stay on screen
     * after this view is gone. The next showFilter adds it again.
     */
    override fun onDestroyView() {
        (filterLayout.parent as? ViewGroup)?.removeView(filterLayout)
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
