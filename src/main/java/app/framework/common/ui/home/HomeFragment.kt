/*
 * Hosts a HomeController on a 12-column grid and shows the home feed from HomeViewModel.
 * homeSubject's states switch DefaultStateHelper between content, empty and error. Pulling to
 * refresh clears the view model's running load and starts a forced one. A fixed genres entry opens
 * its link through DeepLinkHandler. Books open the reader, and a section's more link and tags open
 * their own lists.
 */
package app.framework.common.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.home.model_helpers.LoadMoreListener
import app.framework.common.ui.home.more.HomeMoreActivity
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import databinding.FragmentHomeBinding
import deeplink.DeepLinkHandler
import domain.StoreNavigationItem
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2
import state.UiStateKind

/**
 * Discover's home page: the navigation strip and the store's sections, refreshed by pulling down.
 */
class HomeFragment : BaseViewBindingFragment<FragmentHomeBinding>() {
    /**
     * A Lazy object read through .value, so the view model is created on the first read.
     */
    val viewModel = lazy { ViewModelProvider(this, HomeViewModel.Factory()).get(HomeViewModel::class.java) }
    val controller = HomeController()
    lateinit var stateHelper: DefaultStateHelper

    /** Home's feed comes as one page; a retry turns load-more back on, as a channel's does. */
    val loadMoreListener = LoadMoreListener { }

    /** Ends the pull-to-refresh once a result is shown. */
    val runnable = lazy { Runnable { binding?.refreshLayout?.isRefreshing = false } }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding exists between view creation and destruction; outside that window, !!
        // throws.
        val binding = binding!!
        stateHelper = DefaultStateHelper(binding.root).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(0, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), DialogClickListener(this@HomeFragment, 3))
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), HomeController.SPAN_COUNT).apply {
            // The controller's lookup gives each model its width out of SPAN_COUNT.
            spanSizeLookup = controller.spanSizeLookup
        }
        binding.recyclerView.addItemDecoration(HomeItemDecoration())
        binding.recyclerView.adapter = controller.adapter
        controller.addModelBuildListener(HomeDelayedPostListener(this))
        controller.onBookClick = { book, _, _ -> ReaderActivity.navigate(requireContext(), book.id, sourcePage = "home") }
        controller.onMoreClick = { HomeMoreActivity.start(requireContext(), it.id.toString()) }
        controller.onTagClick = { tag, recommend -> TagBookListActivity.navigate(requireContext(), tag, recommend.id.toString()) }
        // Its entries open their links, as ExclusiveItemClickListener does a channel's.
        controller.navigations = listOf(StoreNavigationItem(getString(R.string.home_navigation_genres), "/genre"))
        // Each link is passed with "home" as its source.
        controller.onNavigationClick = { DeepLinkHandler().handle(requireContext(), it.link, "home") }
        binding.refreshLayout.setOnRefreshListener { reload() }

        // Loading stays on screen until the first state arrives.
        stateHelper.showLoading()
        addDisposable {
            viewModel.value.homeSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
                when (val kind = state.kind) {
                    // Success replaces every section. Null data becomes an empty list, which
                    // leaves only the navigation strip.
                    UiStateKind.Success -> {
                        stateHelper.showContent()
                        controller.setSections(state.data.orEmpty())
                    }
                    // Empty shows the empty state even if sections were on screen before.
                    UiStateKind.Empty -> {
                        this.binding?.refreshLayout?.isRefreshing = false
                        stateHelper.showEmpty()
                    }
                    is UiStateKind.Error -> {
                        // The spinner stops on error whether or not the error view is shown.
                        this.binding?.refreshLayout?.isRefreshing = false
                        // With sections already shown, a failed refresh keeps them.
                        if (!controller.hasData()) {
                            stateHelper.setErrorMessage(d0_2.J(requireContext(), kind.desc, kind.code))
                            stateHelper.showError()
                        }
                    }
                }
            }
        }
    }

    private fun reload() {
        // The loading view appears only when nothing is on screen, so a refresh keeps the visible
        // sections under the spinner.
        if (!controller.hasData()) stateHelper.showLoading()
        viewModel.value.apply {
            // Disposes the earlier load, so it cannot publish after the new one starts.
            reset()
            // forceRefresh true asks the repository for fresh data.
            loadData(true)
        }
    }
}
