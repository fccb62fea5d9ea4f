/*
 * Shows the top-up history from the view model's logs subject, observed on the main thread and
 * unsubscribed in onDestroyView. Each result either replaces the adapter's rows or, while a
 * load-more is running, appends to them. It then picks the empty, content or error view and tells
 * the adapter whether more pages exist. Pull to refresh drops the view model's pending requests
 * and asks for page 0 again.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import callbacks.ActionListener
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import databinding.PremiumListFragBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.d0_2
import state.UiStateKind

/**
 * Top-up history: pages load as the list reaches its end; pull to refresh starts again.
 */
class PaymentLogFragment : Fragment() {
    val viewModel: PaymentLogViewModel by viewModels { PaymentLogViewModel.Factory() }
    val mViewModel: PaymentLogViewModel get() = viewModel
    val mAdapter = PaymentLogAdapter()
    lateinit var mStateHelper: DefaultStateHelper
    /**
     * The next page number from the last result; null means the last page was reached.
     */
    private var nextPage: Int? = null
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.premium_list_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PremiumListFragBinding.bind(view)
        binding.toolbar.title = getString(R.string.label_topup_history)
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mAdapter.bindToRecyclerView(binding.recyclerView)
        mAdapter.setOnLoadMoreListener(ActionListener(this), binding.recyclerView)
        binding.refreshLayout.setOnRefreshListener {
            // Disposing pending requests first keeps an older page from landing after the
            // refreshed one.
            viewModel.disposables.clear()
            viewModel.requestPaymentLogs(0)
        }
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), ActivityCenterClickListener(this@PaymentLogFragment, 13))
            showLoading()
        }
        disposables.add(viewModel.logs.observeOn(AndroidSchedulers.mainThread()).subscribe {
            binding.refreshLayout.isRefreshing = false
            // A load-more appends its page; any other result replaces the list.
            val more = mAdapter.isLoading
            val kind = it.kind
            val page = it.data
            if (kind is UiStateKind.Error) {
                mStateHelper.setErrorMessage(d0_2.J(requireContext(), kind.desc, kind.code))
                // A failed load-more keeps the rows and shows the adapter's failure footer; a
                // failed first load shows the error page.
                if (more) mAdapter.loadMoreFail() else mStateHelper.showError()
            } else if (page != null) {
                nextPage = page.next
                if (more) mAdapter.addData(page.data) else mAdapter.setNewData(page.data.toMutableList())
                // Checks all rows, not the page: an empty second page after 20 rows still shows
                // content, while an empty first page shows the empty view.
                if (mAdapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                // loadMoreEnd stops further load-more calls; loadMoreComplete lets the next scroll
                // to the end ask again.
                if (nextPage == null) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
            }
        })
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
