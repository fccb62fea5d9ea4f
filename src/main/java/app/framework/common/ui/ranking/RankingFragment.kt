/*
 * Tab data comes from the view model's tabSubject and book pages from bookSubject, both observed
 * on the main thread. When tabs arrive, showTab picks the tab and ranking named by the type
 * argument, sets the title and loads page 1. Scrolling or retry loads the page after
 * viewModel.page. currentTabPosition and currentSelectPosition name the ranking every load reads.
 * The load-more listener's flags and the controller's footer flags are reset on each request and
 * each result.
 */
package app.framework.common.ui.ranking

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.bookdetail.epoxy_models.DispatchingCallback
import app.framework.common.ui.home.model_helpers.LoadMoreListener
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import app.model.RankingTitle
import com.elritix.domain.model.RankingSelect
import com.lemonovel.app.R
import databinding.FragmentRankingBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2
import state.UiStateKind

/**
 * Rankings: the tabs on the left, the chosen ranking's books on the right. From a link the
 * arguments name the section and the ranking type to open.
 */
class RankingFragment : BaseViewBindingFragment<FragmentRankingBinding>() {
    val viewModel by lazy { ViewModelProvider(this, RankingViewModel.Factory()).get(RankingViewModel::class.java) }
    /**
     * Null when the section argument is missing or not a number; passed to both the tab and the
     * book requests.
     */
    val rankingId by lazy { arguments?.getString("section")?.toIntOrNull() }
    private val type by lazy { arguments?.getString("type").orEmpty() }
    val mRankingTabAdapter = RankingTabAdapter()
    val mController = RankingController()
    /**
     * Each tab's ranking choices, keyed by tab position and stored the first time the tab is
     * shown; the right-title click cycles through them.
     */
    val mRankingSelectCache = SparseArray<List<RankingSelect>>()
    val loadMoreListener = LoadMoreListener { loadRankingList(viewModel.page + 1) }
    lateinit var mStateHelper: DefaultStateHelper
    var currentTabPosition = 0
    var currentSelectPosition = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRankingBinding =
        FragmentRankingBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        mStateHelper = DefaultStateHelper(binding.rankingContent).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(0, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) { retry() }
        }
        binding.rankingTabList.layoutManager = LinearLayoutManager(requireContext())
        binding.rankingTabList.adapter = mRankingTabAdapter
        mRankingTabAdapter.setOnItemClickListener(DispatchingCallback(this, 1))
        binding.rankingList.layoutManager = LinearLayoutManager(requireContext())
        binding.rankingList.adapter = mController.adapter
        binding.rankingList.addOnScrollListener(loadMoreListener)
        mController.onBookClick = { book, _ -> ReaderActivity.navigate(requireContext(), book.bookId, sourcePage = "ranking") }
        // Steps to the next ranking of the tab and wraps: with 3 choices, position 2 goes to
        // (2+1)%3 = 0; coerceAtLeast(1) keeps an empty cache from taking a modulo of zero.
        mController.onSelectClick = {
            val selects = mRankingSelectCache[currentTabPosition].orEmpty()
            currentSelectPosition = (currentSelectPosition + 1) % selects.size.coerceAtLeast(1)
            showTitle()
            loadRankingList(1)
        }
        mController.onRetryClick = { loadRankingList(viewModel.page + 1) }

        addDisposable {
            viewModel.tabSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
                when (val kind = state.kind) {
                    UiStateKind.Loading -> mStateHelper.showLoading()
                    UiStateKind.Empty -> mStateHelper.showEmpty()
                    is UiStateKind.Error -> if (mRankingTabAdapter.data.isEmpty()) showError(kind.desc, kind.code)
                    UiStateKind.Success -> {
                        val tabs = state.data!!
                        mRankingTabAdapter.setNewData(tabs)
                        // A link's ranking type picks its tab and its place in that tab.
                        val tab = tabs.indexOfFirst { t -> t.rankingSelectList.any { it.rankId == type } }.coerceAtLeast(0)
                        // Cleared so showTab's same-tab check cannot skip the reload when fresh
                        // tabs keep the old index.
                        mRankingTabAdapter.selectedPosition = -1
                        // Example: a type matching the second choice of the third tab opens tab 2
                        // at choice 1; no match opens tab 0 at choice 0.
                        showTab(tab, tabs[tab].rankingSelectList.indexOfFirst { it.rankId == type }.coerceAtLeast(0))
                    }
                }
            }
        }
        addDisposable {
            // Each result first ends the pending load, so the scroll listener can fire again and
            // the loading footer goes.
            viewModel.bookSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
                loadMoreListener.isLoading = false
                mController.showLoadMore = false
                when (val kind = state.kind) {
                    UiStateKind.Success -> {
                        mStateHelper.showContent()
                        val books = state.data!!.list
                        // A page shorter than PAGE_SIZE is the last one, so scrolling stops asking
                        // for more.
                        if (books.size < RankingViewModel.PAGE_SIZE) {
                            loadMoreListener.setHasMoreData(false)
                            // The end footer shows unless page 1 came back empty, which shows the
                            // empty view instead.
                            mController.showLoadMoreEnded = viewModel.page > 1 || books.isNotEmpty()
                        }
                        // Pages after the first are appended; page 1 replaces the list.
                        mController.setBooks(books, viewModel.page > 1)
                        if (!mController.hasBooks()) mStateHelper.showEmpty()
                    }
                    is UiStateKind.Error -> if (mController.hasBooks()) {
                        // With books on screen, a failed page shows the retry footer rather than
                        // the error page.
                        mController.showLoadMoreFailed = true
                        mController.requestModelBuild()
                    } else {
                        showError(kind.desc, kind.code)
                    }
                }
            }
        }
        viewModel.loadRanking(rankingId)
    }

    /**
     * Selects tab position and loads its ranking at select; the selected tab is left as it is.
     */
    fun showTab(position: Int, select: Int = 0) {
        val data = mRankingTabAdapter.data.takeIf { it.isNotEmpty() } ?: return
        // Re-selecting the shown tab does nothing; the tab observer resets selectedPosition to get
        // past this.
        if (mRankingTabAdapter.selectedPosition == position) return
        mRankingTabAdapter.selectedPosition = position
        mRankingTabAdapter.notifyDataSetChanged()
        currentTabPosition = position
        currentSelectPosition = select
        if (mRankingSelectCache[currentTabPosition] == null) {
            mRankingSelectCache.put(currentTabPosition, data[position].rankingSelectList)
        }
        showTitle()
        loadRankingList(1)
    }

    private fun showTitle() {
        val tab = mRankingTabAdapter.data.getOrNull(currentTabPosition) ?: return
        // The third argument is true only with more than one choice: 3 choices make the right
        // title clickable, 1 does not.
        mController.setRightTitleView(
            RankingTitle(
                tab.rankTypeTitle,
                tab.rankingSelectList.getOrNull(currentSelectPosition)?.rankTitle.orEmpty(),
                tab.rankingSelectList.size > 1
            )
        )
    }

    /**
     * Loads page of the ranking now chosen; page 1 replaces the list.
     */
    fun loadRankingList(page: Int) {
        // Without a tab or choice at these positions, nothing is requested and no loading flags
        // change.
        val select = mRankingTabAdapter.data.getOrNull(currentTabPosition)?.rankingSelectList?.getOrNull(currentSelectPosition) ?: return
        if (page == 1) {
            loadMoreListener.setHasMoreData(true)
            mController.showLoadMoreEnded = false
        }
        mController.showLoadMoreFailed = false
        mController.showLoadMore = page > 1
        // Blocks further scroll loads until bookSubject reports a result.
        loadMoreListener.isLoading = true
        viewModel.loadRankingBooks(select.rankId, page, rankingId)
    }

    private fun retry() {
        // Without tabs the tab request is repeated; otherwise page 1 of the chosen ranking is
        // reloaded.
        if (mRankingTabAdapter.data.isEmpty()) viewModel.loadRanking(rankingId) else loadRankingList(1)
    }

    private fun showError(desc: String, code: Int) {
        mStateHelper.setErrorMessage(d0_2.J(requireContext(), desc, code))
        mStateHelper.showError()
    }
}
