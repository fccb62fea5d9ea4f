/*
 * Shows one Discover channel named by its arguments. The view model's homeDataSubject supplies the
 * sections first, and then a paged grid of the channel's books arrives through uiSubject.
 * requestData fetches one page using the current page number and advances the counter only on
 * success. The result goes to uiSubject, whose subscriber appends the books or marks the load-more
 * footer as failed. The scroll listener and the retry button call back into requestData, and
 * pull-to-refresh goes to ExclusiveRefreshListener. DefaultStateHelper switches the screen between
 * loading, content, empty and error for the section stream.
 */
package app.framework.common.ui.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.LoadMoreListener
import app.framework.common.widgets.DefaultStateHelper
import app.model.UpdateBookList
import com.lemonovel.app.R
import databinding.FragmentHomeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2
import state.UiState
import state.UiStateKind

/**
 * A Discover channel: its sections, then the channel's books page by page.
 */
class ExclusiveFragment : BaseViewBindingFragment<FragmentHomeBinding>() {
    /**
     * requireArguments throws when no bundle was set; a missing key falls back to an empty id.
     */
    val channelId by lazy { requireArguments().getString("channel_id").orEmpty() }
    val channelName by lazy { requireArguments().getString("channel_name").orEmpty() }
    val viewModel by lazy {
        // The factory hands channelId to the view model. Because this is lazy, the arguments are
        // read only on first use, after the fragment has them.
        ViewModelProvider(this, ExclusiveViewModel.ExclusiveViewModelFactory(channelId)).get(ExclusiveViewModel::class.java)
    }
    val exclusiveController = HomeController()
    val itemClickListener: EpoxyOnItemClickListener = ExclusiveItemClickListener(this)
    val loadMoreListener = LoadMoreListener { requestData() }
    lateinit var mStateHelper: DefaultStateHelper
    /**
     * The next page number to request. It starts at 1 and goes back to 1 whenever the controller
     * holds no data.
     */
    private var page = 1

    /** Ends the pull-to-refresh once the list is built. */
    val runnable = Runnable { binding?.refreshLayout?.isRefreshing = false }

    /**
     * The source tag used for book clicks that bring no recommend value; for example, channel 12
     * gives exclusive_12.
     */
    fun sourcePage() = "exclusive_$channelId"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        mStateHelper = DefaultStateHelper(binding.root).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(0, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), DetailClickListener(this@ExclusiveFragment, 3))
        }
        // The grid takes the controller's span lookup, so each model picks its width out of
        // SPAN_COUNT.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), HomeController.SPAN_COUNT).apply {
            spanSizeLookup = exclusiveController.spanSizeLookup
        }
        binding.recyclerView.addItemDecoration(ExclusiveItemDecoration())
        binding.recyclerView.adapter = exclusiveController.adapter
        binding.recyclerView.addOnScrollListener(loadMoreListener)
        exclusiveController.addModelBuildListener(ExclusiveVisibilityListener(this))
        // A recommend value, when present, overrides the channel tag; the 1 goes to
        // itemClickListener unchanged.
        exclusiveController.onBookClick = { book, recommend, data ->
            itemClickListener.onClick(1, Pair(book.id.toString(), recommend ?: sourcePage()), book.name, data)
        }
        exclusiveController.onRetryClick = { requestData() }
        binding.refreshLayout.setOnRefreshListener(ExclusiveRefreshListener(this, 0))

        mStateHelper.showLoading()
        // Remembers the kind of the previous section state, so a Loading that follows an Error
        // keeps the error screen up.
        var lastHomeKind: UiStateKind? = null
        addDisposable {
            viewModel.homeDataSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
                val previousKind = lastHomeKind
                lastHomeKind = state.kind
                when (val kind = state.kind) {
                    UiStateKind.Success -> {
                        mStateHelper.showContent()
                        exclusiveController.setSections(state.data.orEmpty())
                    }
                    is UiStateKind.Error -> if (!exclusiveController.hasData()) {
                        mStateHelper.setErrorMessage(d0_2.J(requireContext(), kind.desc, kind.code))
                        mStateHelper.showError()
                    }
                    // Loading comes when the stream ends: nothing came means an empty channel.
                    UiStateKind.Loading -> {
                        this.binding?.refreshLayout?.isRefreshing = false
                        // The previousKind check stops the empty screen from covering an error
                        // that is already showing.
                        if (!exclusiveController.hasData() && previousKind !is UiStateKind.Error) {
                            mStateHelper.showEmpty()
                        }
                    }
                }
            }
        }
        addDisposable {
            viewModel.uiSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
                loadMoreListener.isLoading = false
                exclusiveController.showLoadMore = false
                when (state.kind) {
                    UiStateKind.Success -> {
                        val books = state.data!!
                        exclusiveController.listTitle = books.title
                        // An empty page ends paging. The ended footer appears only if something is
                        // already listed, so a channel with no books shows no footer.
                        if (books.list.isEmpty()) {
                            loadMoreListener.setHasMoreData(false)
                            exclusiveController.showLoadMoreEnded = exclusiveController.hasData()
                        }
                        exclusiveController.addBooks(books.list)
                    }
                    is UiStateKind.Error -> {
                        exclusiveController.showLoadMoreFailed = true
                        // The controller is rebuilt by hand so the failed footer appears;
                        // onRetryClick then calls requestData again.
                        exclusiveController.requestModelBuild()
                    }
                }
            }
        }
    }

    /**
     * Asks for the channel's next page of books.
     */
    fun requestData() {
        // With nothing listed, paging starts over, so the first request for an empty list always
        // fetches page 1.
        if (!exclusiveController.hasData()) page = 1
        exclusiveController.showLoadMoreFailed = false
        // The spinner shows, and the old failure flag is cleared, before the request goes out.
        exclusiveController.showLoadMore = true
        exclusiveController.requestModelBuild()
        addDisposable {
            // page advances only on success, so a failed page is requested again with the same
            // number on retry. onErrorReturn turns errors into an Error state, so uiSubject never
            // receives a terminal error.
            viewModel.repository.listChannelBooks(channelId, page, PAGE_SIZE)
                .doOnSuccess { page++ }
                .map { UiState(UiStateKind.Success, UpdateBookList(channelName, it)) }
                .onErrorReturn { UiState(UiStateKind.Error(it), null) }
                .subscribe { state -> viewModel.uiSubject.onNext(state) }
        }
    }

    companion object {
        /**
         * The number of books requested per page.
         */
        const val PAGE_SIZE = 10
    }
}
