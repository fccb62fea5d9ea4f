/*
 * Shows the paged premium log in a pull-to-refresh list that PremiumViewModel drives through the
 * UiState values it publishes. The view subscribes to the model's premiumListSubject and handles
 * each state: Loading, Empty, Success and Error. Success appends rows during load-more and
 * replaces them otherwise. Requests come from onResume (page 0), pull-to-refresh through
 * PremiumRefreshListener (page 0) and reaching the list's end (the next page of 15). Each of these
 * first clears the model's disposables, so only one request is pending. The binding and the
 * subscription last from view creation to onDestroyView, and the lifecycle callbacks also report
 * to the analytics auto-tracker.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.f_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.payment.premium.adapter.PremiumListAdapter
import app.framework.common.widgets.DefaultStateHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.PremiumListFragBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.d0_2
import listener.PremiumAdapterItemClickCallback
import org.json.JSONObject
import state.UiStateKind

class PremiumListFragment : Fragment(), ScreenAutoTracker {

    /**
     * Screen name and $title property that the analytics auto-tracker records for this screen.
     */
    override fun getScreenUrl(): String = "voucher_history"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "voucher_history")
        }
    }

    /**
     * Scoped to this fragment, so it outlives view recreation. PremiumRefreshListener reaches it
     * through this public property.
     */
    val mViewModel: PremiumViewModel by viewModels { PremiumViewModel.Factory() }

    private lateinit var mStateHelper: DefaultStateHelper
    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment does not keep the destroyed
     * view hierarchy.
     */
    private var binding: PremiumListFragBinding? = null
    private val adapter = PremiumListAdapter()
    /**
     * Holds the view's subscription to the model. It is cleared rather than disposed, so it can
     * take a new subscription when the view is created again.
     */
    private val mDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PremiumListFragBinding.bind(LayoutInflater.from(context).inflate(R.layout.premium_list_frag, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the state subscription before binding is nulled, so no later state reaches the
        // destroyed view.
        mDisposables.clear()
        binding = null
    }

    /**
     * Together with onPause, onResume, setUserVisibleHint and the end of onViewCreated, this
     * forwards visibility changes to the analytics auto-tracker.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        // Emptying the list lets an Empty result for this reload show the empty layout instead of
        // old rows. Clearing the model's disposables also cancels the page-0 request started in
        // its init, so this reload is the only request pending.
        adapter.data.clear()
        mViewModel.disposables.clear()
        mViewModel.requestPremiumList(0)
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // hide() exposes only the Observable side. The subject replays its latest state, and
        // observeOn hands delivery to the main-thread scheduler, so the first state is handled
        // after mStateHelper is assigned further down.
        val premiumList = mViewModel.premiumListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { r ->
                when (val status = r.status) {
                    UiStateKind.Loading -> {
                        mStateHelper.showLoading()
                    }
                    // An empty page means no more rows. The empty layout shows only when nothing
                    // is listed yet, and load-more is turned off.
                    UiStateKind.Empty -> {
                        when {
                            adapter.data.isEmpty() -> {
                                mStateHelper.showEmpty()
                            }
                            else -> {
                                mStateHelper.showContent()
                            }
                        }
                        binding!!.refreshLayout.isRefreshing = false
                        adapter.loadMoreComplete()
                        adapter.setEnableLoadMore(false)
                    }
                    UiStateKind.Success -> {
                        r.data?.let {
                            when {
                                // isLoading is true while a load-more request is pending, so its
                                // page is appended. A page-0 result from resume or refresh
                                // replaces the list.
                                adapter.isLoading -> {
                                    adapter.addData(it)
                                }
                                else -> {
                                    adapter.setNewData(it)
                                }
                            }
                        }
                        binding!!.refreshLayout.isRefreshing = false
                        adapter.loadMoreComplete()
                        mStateHelper.showContent()
                    }
                    is UiStateKind.Error -> {
                        with(status) {
                            val errorMsg =
                                d0_2.J(
                                    requireContext(),
                                    desc,
                                    code
                                )
                            // With no rows listed, the error fills the screen through the state
                            // layout. Otherwise the rows stay and the message is passed to f_2.E.
                            if (adapter.data?.size == 0) {
                                mStateHelper.setErrorMessage(errorMsg)
                                mStateHelper.showError()
                            } else {
                                f_2.E(context, errorMsg)
                            }
                            adapter.loadMoreFail()
                            binding!!.refreshLayout.isRefreshing = false
                        }
                    }
                    else -> {
                    }
                }
            }
        mDisposables.add(premiumList)

        binding!!.toolbar.apply {
            title = getString(R.string.premium_list_title)
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener { activity?.finish() }
        }

        adapter.setNewData(ArrayList())
        binding!!.refreshLayout.apply {
            setScollUpChild(binding!!.recyclerView)
            setOnRefreshListener(PremiumRefreshListener(this@PremiumListFragment))
        }

        binding!!.recyclerView.apply {
            adapter = this@PremiumListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(PremiumItemDecoration())
            this@PremiumListFragment.adapter.bindToRecyclerView(this@apply)
            this@PremiumListFragment.adapter.disableLoadMoreIfNotFullPage()
            this@PremiumListFragment.adapter.setOnLoadMoreListener(
                BaseQuickAdapter.RequestLoadMoreListener {
                    // Pending requests are cancelled before another is made, so only one result is
                    // in flight. The next page follows the pages of 15 already shown.
                    mViewModel.disposables.clear()
                    // Integer division rounds up. For example, 30 rows give (30 + 14) / 15 = 2 and
                    // 31 rows give 45 / 15 = 3. Pages count from 0, as the page-0 reloads show.
                    mViewModel.requestPremiumList((this@PremiumListFragment.adapter.data.size + 14) / 15)
                }, binding!!.recyclerView)
            // Clicks on child views inside a row go to PremiumAdapterItemClickCallback, which
            // receives this fragment.
            this@PremiumListFragment.adapter.setOnItemChildClickListener(PremiumAdapterItemClickCallback(this@PremiumListFragment))
        }

        mStateHelper = DefaultStateHelper(binding!!.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            setErrorState(getString(R.string.something_went_wrong)) {
                showLoading()
            }
        }

        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser)
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
