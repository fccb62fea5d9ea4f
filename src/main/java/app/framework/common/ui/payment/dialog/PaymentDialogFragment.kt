/*
 * Shows the coin purchase as a dialog over the current screen. It works through
 * PaymentDialogViewModel, which exposes the same product, order, purchase and billing members as
 * the payment screen's view model. startPurchase creates the order itself and pushes the result
 * into orderState, whose subscriber starts the billing flow. The controller's fields are filled
 * from the user info, the product page and the per-channel product states, and each update is
 * followed by a rebuild. On success the dialog sets the activity's result, broadcasts the pay
 * result and closes.
 */
package app.framework.common.ui.payment.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.f_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.PaymentViewModel
import app.model.PaymentChannel
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.d0_2
import state.UiStateKind

/**
 * Buys coins without leaving the screen: the products of a channel, the selected one paid through
 * the payment screen's order and billing flow.
 */
class PaymentDialogFragment : DialogFragment() {
    /**
     * Falls back to 0 when no click id was passed; the value is computed on first access.
     */
    val KEY_CLICKID = lazy { arguments?.get("click_id") ?: 0 }
    /**
     * Also given to the view model factory and sent with each order.
     */
    val KEY_CLICKPAGE = lazy { arguments?.getString("click_page").orEmpty() }
    val KEY_PRIVILEGE = lazy { arguments?.getString("privilege") }
    val KEY_VIA_ID = lazy { arguments?.getString("via_id") }
    val KEY_PLACE_ID = lazy { arguments?.getString("place_id") }
    /**
     * The factory reads arguments and the context, so the view model can be created only after the
     * fragment is attached.
     */
    val viewModel: PaymentDialogViewModel by viewModels {
        PaymentDialogViewModel.Factory(requireContext().applicationContext, KEY_CLICKPAGE.value, arguments?.getString("product_id").orEmpty())
    }
    val controller = PaymentDialogController(PaymentItemClickListener(this))
    /**
     * Empty until a page with channels has loaded.
     */
    val confirmPaymentChannels: List<PaymentChannel> get() = viewModel.productList.value?.data?.channels.orEmpty()
    val currPlatform: String get() = viewModel.channel
    var currentChoiceProduct: PaymentProduct? = null
    /**
     * Lazy because the dialog needs a context, which exists only once the fragment is attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = R.id.recycler_view
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PaymentItemDecoration())
            adapter = controller.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.title = getString(R.string.label_top_up)
        controller.notice = getString(R.string.payment_notice)
        controller.payLabel = getString(R.string.payment_pay)
        disposables.add(RepositoryProvider.getUserRepository().getUserInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The controller does not watch its fields, so a balance change needs an explicit
                // rebuild.
                controller.balance = getString(R.string.payment_balance, it.coin, it.premium)
                controller.requestModelBuild()
            }, {}))
        disposables.add(viewModel.productList.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Only the channels are taken from the page; the products come from productListState.
            controller.channels = it.data?.channels.orEmpty()
            controller.requestModelBuild()
        })
        disposables.add(viewModel.productListState.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val kind = it.kind
            // The current channel is read again on each product state, so the check mark follows
            // channel switches.
            controller.channel = viewModel.channel
            controller.products = it.data.orEmpty()
            // Loading and Empty get fixed texts, and errors get the text from d0_2.J; any other
            // state clears the message.
            controller.message = when (kind) {
                UiStateKind.Loading -> getString(R.string.loading_message)
                UiStateKind.Empty -> getString(R.string.there_is_nothing)
                is UiStateKind.Error -> d0_2.J(requireContext(), kind.desc, kind.code)
                else -> ""
            }
            // Every product state resets the selection to the first product and rebuilds the list.
            controller.updateCurrentSku(0)
        })
        disposables.add(viewModel.orderState.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val order = it.data
            // A null order means creating it failed. Otherwise the loading dialog stays open into
            // the billing flow.
            if (order == null) {
                loadingDialog.dismiss()
                f_2.E(requireContext(), getString(R.string.text_create_order_failed))
            } else {
                viewModel.payment.launchPurchaseFlow(this, order.skuId, 1, order.purchaseToken)
            }
        })
        disposables.add(viewModel.purchaseState.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val kind = it.kind
            // Every state other than Loading closes the loading dialog, Empty included.
            if (kind == UiStateKind.Loading) loadingDialog.show() else loadingDialog.dismiss()
            if (kind == UiStateKind.Success) {
                // The host activity's result is set to OK and the pay-result action is broadcast
                // before this dialog closes itself.
                requireActivity().setResult(Activity.RESULT_OK)
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                f_2.E(requireContext(), getString(R.string.payment_success))
                dismiss()
            } else if (kind is UiStateKind.Error) {
                f_2.E(requireContext(), if (kind.code == PaymentViewModel.CODE_CANCELLED) getString(R.string.payment_cancelled)
                else d0_2.J(requireContext(), kind.desc, kind.code))
            }
        })
    }

    /** Creates the order for skuId; its billing flow starts once the order is back. */
    fun startPurchase(skuId: String, payType: Int, platform: String) {
        // The creating-order text is set before the dialog is shown, so it appears at once.
        loadingDialog.message = getString(R.string.dialog_text_creating_order)
        loadingDialog.show()
        // Null when platform is not among the loaded channels; the payment type and country code
        // are then sent empty.
        val channel = confirmPaymentChannels.firstOrNull { it.channelCode == platform }
        // The order is created on the repository directly, not through a view model method. The
        // outcome is pushed into orderState, so the subscriber above either starts billing or
        // reports the failure.
        disposables.add(viewModel.repository.createOrder(skuId, platform, payType, KEY_CLICKPAGE.value,
            channel?.paymentType.orEmpty(), channel?.countryCode.orEmpty())
            .subscribe({ viewModel.orderState.onNext(state.UiState(UiStateKind.Success, it)) },
                { viewModel.orderState.onNext(state.UiState(UiStateKind.Error(it), null)) }))
    }

    override fun onDestroyView() {
        // Subscriptions are cleared with the view because they write to this view's controller and
        // loading dialog.
        disposables.clear()
        super.onDestroyView()
    }
}
