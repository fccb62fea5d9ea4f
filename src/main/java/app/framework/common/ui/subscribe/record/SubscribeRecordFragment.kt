/*
 * Shows the paged list of unlocked records, with pull-to-refresh, load-more and empty and error
 * views. Refresh, retry and load-more all call viewModel.requestCostBook. Each resulting UiState
 * arrives on the main thread and decides whether the page replaces the list, is appended to it, or
 * ends paging. The adapter's current size is the offset for the next page.
 */
package app.framework.common.ui.subscribe.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.c_2
import androidx.constraintlayout.motion.widget.e_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.FragmentMineCommonBinding
import decoration.SpaceItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2
import org.json.JSONObject
import state.UiStateKind
import util.DisplayUtils

class SubscribeRecordFragment : BaseViewBindingFragment<FragmentMineCommonBinding>(), ScreenAutoTracker {

    /**
     * The provider returns the same view model across view re-creation, so its first request, made
     * in init, runs only once.
     */
    val viewModel: SubscribeRecordViewModel by lazy {
        ViewModelProvider(
            this,
            SubscribeRecordViewModel.ViewModelFactory()
        ).get(SubscribeRecordViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated. Reading it before then throws.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /** The state view, by the name the dispatchers give it. */
    val stateHelper get() = mStateHelper

    val adapter: SubscribeRecordAdapter by lazy { SubscribeRecordAdapter() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineCommonBinding =
        FragmentMineCommonBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        binding.toolbar.setTitle(getString(R.string.my_unlocked_title))
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager

        // Row spacing of 8dp and edge padding of 16dp are converted to pixels for the decoration.
        val space: Int = DisplayUtils.dpToPx(8f).toInt()
        val padding: Int = DisplayUtils.dpToPx(16f).toInt()
        val decoration = SpaceItemDecoration(space, padding)
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = adapter
        binding.coordinator.setScollUpChild(binding.recyclerView)

        // On error, retry clears the list and asks for offset 0. Because the coordinator is not
        // refreshing, that first page is then appended to the now-empty list.
        mStateHelper = DefaultStateHelper(binding.state).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {
                adapter.setNewData(null)
                viewModel.requestCostBook(0)
            }
        }
        adapter.bindToRecyclerView(binding.recyclerView)
        adapter.disableLoadMoreIfNotFullPage()

        // The same click handling serves whole-row taps and taps on a row's detail child.
        binding.recyclerView.addOnItemTouchListener(SubscribeRecordClickListener(this))
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            SubscribeRecordClickListener(this).onSimpleItemClick(adapter1, view, position)
        }

        // The next page starts at the number of rows already loaded: with 20 rows, the request
        // uses offset 20.
        adapter.setOnLoadMoreListener({
            viewModel.requestCostBook(adapter.data.size)
        }, binding.recyclerView)

        binding.coordinator.setOnRefreshListener {
            viewModel.requestCostBook(0)
        }
        // The view model's subject replays its latest state, so a re-created view redraws at once.
        // The subscription is held in disposables.
        disposables.add(
            c_2.b(viewModel.resultSubject, viewModel.resultSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    when (state.kind) {
                        // The full loading view appears only during pull-to-refresh. A load-more
                        // request leaves the list on screen.
                        UiStateKind.Loading -> {
                            if (binding.coordinator.isRefreshing) {
                                mStateHelper.showLoading()
                            }
                        }
                        UiStateKind.Success -> {
                            // If the state carries no data, paging is ended.
                            state.data?.also {
                                adapter.loadMoreComplete()
                                if (it.isEmpty()) {
                                    // An empty page means an empty screen when nothing is loaded
                                    // yet. Otherwise it is the last page, so load-more is switched
                                    // off.
                                    if (adapter.data.size == 0) {
                                        mStateHelper.showEmpty()
                                    } else {
                                        mStateHelper.showContent()
                                        adapter.loadMoreEnd()
                                    }
                                } else {
                                    mStateHelper.showContent()
                                    // A refresh replaces the list. Any other load, such as
                                    // load-more, the first load or a retry, appends to it.
                                    if (binding.coordinator.isRefreshing) {
                                        adapter.setNewData(it)
                                    } else {
                                        adapter.addData(it)
                                    }
                                }
                            } ?: adapter.loadMoreEnd()
                            binding.coordinator.setRefreshing(false)
                        }
                        is UiStateKind.Error -> {
                            // The message shown is built from the error's message and code.
                            mStateHelper.setErrorMessage(
                                d0_2.J(
                                    requireContext(),
                                    state.kind.message,
                                    state.kind.code
                                )
                            )
                            mStateHelper.showError()
                            binding.coordinator.setRefreshing(false)
                        }
                        else -> { /* no-op */
                        }
                    }
                }
        )

    }

    /**
     * "unlocked" is both the screen name and the title given to tracking.
     */
    override fun getScreenUrl(): String = "unlocked"

    override fun getTrackProperties(): JSONObject? {
        return e_2.g("\$title", "unlocked")
    }
}
