/*
 * Shows one genre's books with paged loading and a filter panel. The view model publishes first
 * pages on genreListSubject and further pages on moreResultSubject. The fragment turns each state
 * into a DefaultStateHelper state, controller footer flags and a book list, and it clears the
 * scroll listener's loading flag so that a later page can be asked for. A submitted filter stores
 * status and sort on the view model and asks for the first page again. filterSubject fills the
 * panel's choices and reveals the filter row.
 */
package app.framework.common.ui.genre.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.dialog.ViewClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.home.model_helpers.LoadMoreListener
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import databinding.FragmentGenreMoreBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2
import ra.ResourceState

/**
 * One genre's books, narrowed by the status (first group) and sort (second) the filter panel applies.
 */
class GenreMoreFragment : BaseBindingFragment<FragmentGenreMoreBinding>() {
    /**
     * A missing "group_id" argument becomes an empty string, and that string still goes to the
     * view model factory.
     */
    private val groupId by lazy { requireArguments().getString("group_id").orEmpty() }
    /**
     * Lazy, so the view model is created on first use, once the arguments can be read.
     */
    val viewModel by lazy { ViewModelProvider(this, GenreMoreViewModel.Factory(groupId)).get(GenreMoreViewModel::class.java) }
    /**
     * Built once per fragment and kept across view rebuilds, which is why onDestroyView detaches
     * it from its parent.
     */
    val filterLayout by lazy { SearchFilterLayout(requireContext()) }
    private val controller = GenreMoreController()
    /**
     * Reaching the end of the list asks the view model for the next page.
     */
    private val loadMoreListener = LoadMoreListener { viewModel.requestMoreResult() }
    lateinit var mStateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGenreMoreBinding =
        FragmentGenreMoreBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = requireArguments().getString("title")
        mStateHelper = DefaultStateHelper(mBinding.genreMoreContent).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(0, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), ViewClickListener(this@GenreMoreFragment, 2))
        }
        mBinding.genreMoreList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.genreMoreList.addItemDecoration(GenreMoreItemDecoration(this))
        mBinding.genreMoreList.adapter = controller.adapter
        mBinding.genreMoreList.addOnScrollListener(loadMoreListener)
        // The second string is parsed with toInt, so an id that is not a number throws
        // NumberFormatException here.
        controller.itemClickListener = { _, bookId -> ReaderActivity.navigate(requireContext(), bookId.toInt(), sourcePage = "genre") }
        // The failed footer's retry asks again for the next page through the same call the scroll
        // listener uses.
        controller.onRetryClick = { viewModel.requestMoreResult() }
        mBinding.filterButton.setOnClickListener(DetailClickListener(this, 4))
        // status and sort are nullable pairs, and the third value is ignored. The filter text
        // joins the second parts that are present. For example, status "Completed" with no sort
        // gives "Completed", and with sort "Hot" it gives "Completed · Hot".
        filterLayout.setOnSubmitListener { status, sort, _ ->
            viewModel.primaryFilter = status
            viewModel.secondaryFilter = sort
            mBinding.filterText.text = listOfNotNull(status?.second, sort?.second).joinToString(" · ")
            // This is a fresh first-page request, so its answer comes through genreListSubject and
            // replaces the books.
            viewModel.requestGenreList()
        }

        mStateHelper.showLoading()
        disposables.add(viewModel.genreListSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            loadMoreListener.isLoading = false
            // Every first-page state starts by clearing the loading flag and all three footers, so
            // no footer from an earlier list survives.
            controller.showLoadMoreFailed = false
            controller.showLoadMore = false
            controller.showLoadMoreEnded = false
            when (val kind = state.state) {
                ResourceState.Loading -> mStateHelper.showLoading()
                ResourceState.Empty -> mStateHelper.showEmpty()
                // The first page is also the last, so paging stops and no footer is shown. A
                // missing or empty book list gives the empty state.
                ResourceState.NoMore -> {
                    loadMoreListener.setHasMoreData(false)
                    val books = state.data?.data.orEmpty()
                    if (books.isEmpty()) mStateHelper.showEmpty() else {
                        mStateHelper.showContent()
                        controller.setBooks(books, false)
                    }
                }
                // More pages may follow, so the loading footer shows under the replaced books.
                // state.data must be non-null here.
                ResourceState.Success -> {
                    loadMoreListener.setHasMoreData(true)
                    mStateHelper.showContent()
                    controller.showLoadMore = true
                    controller.setBooks(state.data!!.data, false)
                }
                is ResourceState.Error -> {
                    // The error view's message is built from the state's message and code.
                    mStateHelper.setErrorMessage(d0_2.J(requireContext(), kind.message, kind.code))
                    mStateHelper.showError()
                }
            }
        })
        // Later pages append to the list. Footer flags are not cleared first, so each branch
        // changes only the flags it needs.
        disposables.add(viewModel.moreResultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            loadMoreListener.isLoading = false
            when (state.state) {
                // showLoadMore keeps its value, so the loading footer stays under the appended
                // books.
                ResourceState.Success -> controller.setBooks(state.data!!.data, true)
                // The loading footer is swapped for the ended footer. The explicit rebuild covers
                // null data, where setBooks is not called.
                ResourceState.NoMore -> {
                    loadMoreListener.setHasMoreData(false)
                    state.data?.let { controller.setBooks(it.data, true) }
                    controller.showLoadMore = false
                    controller.showLoadMoreEnded = true
                    controller.requestModelBuild()
                }
                is ResourceState.Error -> {
                    // The loading footer is swapped for the failed footer, whose retry is
                    // onRetryClick.
                    controller.showLoadMore = false
                    controller.showLoadMoreFailed = true
                    controller.requestModelBuild()
                }
            }
        })
        // The view model's own first request may have answered before these subscriptions.
        viewModel.requestGenreList()
        // The panel gets the status ids and names, the sort ids and names, and an empty third
        // list. The filter row stays hidden until a state with data arrives.
        disposables.add(viewModel.filterSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            it.data?.let { filter ->
                filterLayout.setData(filter.status.map { it.statusId to it.statusName }, filter.sort.map { it.id to it.name }, emptyList())
                mBinding.filterGroup.visibility = View.VISIBLE
            }
        })
    }

    /**
     * A view has one parent; removing the panel here lets a later view of this fragment attach the
     * same panel again.
     */
    override fun onDestroyView() {
        (filterLayout.parent as? ViewGroup)?.removeView(filterLayout)
        super.onDestroyView()
    }
}
