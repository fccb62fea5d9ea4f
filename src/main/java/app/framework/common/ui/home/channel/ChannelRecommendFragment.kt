/*
 * Shows one channel. Its sections and title come from the view model's stateSubject, and its books
 * are fetched page by page by requestList and delivered through listSubject. Both feed one
 * HomeController, so the sections sit above a titled book list with a load-more footer. page holds
 * the next page to ask for. It rises only after a successful fetch and goes back to 1 whenever the
 * controller holds no data.
 */
package app.framework.common.ui.home.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.model_helpers.LoadMoreListener
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import databinding.FragmentChannelRecommendBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2
import state.UiState
import state.UiStateKind

/**
 * A channel's page: its title and sections, then its books page by page.
 */
class ChannelRecommendFragment : BaseViewBindingFragment<FragmentChannelRecommendBinding>() {
    /**
     * A missing "channel_id" argument becomes an empty string, which is used for both the view
     * model and the book requests.
     */
    private val channelId by lazy { requireArguments().getString("channel_id").orEmpty() }
    val viewModel by lazy {
        ViewModelProvider(this, ChannelRecommendViewModel.ChannelRecommendViewModelFactory(channelId))
            .get(ChannelRecommendViewModel::class.java)
    }
    private val controller = HomeController()
    private val loadMoreListener = LoadMoreListener { requestList() }
    lateinit var mStateHelper: DefaultStateHelper
    /**
     * The next page to fetch.
     */
    private var page = 1

    /**
     * These two expose the listener and the controller outside the fragment.
     */
    fun loadMoreHelper() = loadMoreListener

    fun listController() = controller

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChannelRecommendBinding =
        FragmentChannelRecommendBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        mStateHelper = DefaultStateHelper(binding.root).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(0, getString(R.string.there_is_nothing))
            // The error view's retry builds the same listener type as the pull-to-refresh and
            // calls its onRefresh.
            setErrorState(getString(R.string.something_went_wrong)) { ChannelRefreshListener(this@ChannelRecommendFragment).onRefresh() }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), HomeController.SPAN_COUNT).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
        binding.recyclerView.addItemDecoration(ChannelItemDecoration())
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.addOnScrollListener(loadMoreListener)
        controller.onBookClick = { book, _, _ -> ReaderActivity.navigate(requireContext(), book.id, sourcePage = "channel") }
        controller.onRetryClick = { requestList() }
        binding.swipeRefreshLayout.setOnRefreshListener(ChannelRefreshListener(this))

        mStateHelper.showLoading()
        addDisposable {
            viewModel.stateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
                binding.swipeRefreshLayout.isRefreshing = false
                when (val kind = state.kind) {
                    UiStateKind.Success -> {
                        mStateHelper.showContent()
                        // The activity title and the list header both take the channel title.
                        // state.data must be non-null on Success.
                        requireActivity().title = state.data!!.title
                        controller.listTitle = state.data.title
                        controller.setSections(state.data.recommends)
                    }
                    is UiStateKind.Error -> if (!controller.hasData()) {
                        // The error view appears only when nothing is on screen; otherwise the
                        // shown content stays.
                        mStateHelper.setErrorMessage(d0_2.J(requireContext(), kind.desc, kind.code))
                        mStateHelper.showError()
                    }
                }
            }
        }
        addDisposable {
            viewModel.listSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
                loadMoreListener.isLoading = false
                controller.showLoadMore = false
                // The loading footer was cleared above, so the failed footer with its retry
                // replaces it.
                if (state.kind is UiStateKind.Error) {
                    controller.showLoadMoreFailed = true
                    controller.requestModelBuild()
                } else {
                    val books = state.data.orEmpty()
                    // An empty page ends paging. The ended footer shows only when something is on
                    // screen, so a channel with no sections and no books gets no footer.
                    if (books.isEmpty()) {
                        loadMoreListener.hasMoreData = false
                        controller.showLoadMoreEnded = controller.hasData()
                    }
                    // addBooks runs even for an empty page, so the footer change is rebuilt.
                    controller.addBooks(books)
                }
            }
        }
    }

    /**
     * Asks for the channel's next page of books; a refresh starts again from the first.
     */
    fun requestList() {
        // page returns to 1 when the controller is empty, as after refreshData.
        if (!controller.hasData()) page = 1
        controller.showLoadMoreFailed = false
        // The loading footer shows at once, before the request answers.
        controller.showLoadMore = true
        controller.requestModelBuild()
        addDisposable {
            // page grows only on success, so a failed page is asked for again. For example, page 1
            // succeeds and page becomes 2; if page 2 fails, the retry asks for 2 again. The result
            // goes through the view model's listSubject, so the observer above handles it.
            viewModel.repository.listChannelBooks(channelId, page, PAGE_SIZE)
                .doOnSuccess { page++ }
                .map { UiState(UiStateKind.Success, it) }
                .onErrorReturn { UiState(UiStateKind.Error(it), null) }
                .subscribe { state -> viewModel.listSubject.onNext(state) }
        }
    }

    companion object {
        /**
         * Books per page.
         */
        const val PAGE_SIZE = 10
    }
}
