/*
 * Runs the coin purchase screen. The view model supplies the product page and the order and
 * purchase results. This fragment renders the page through the controller. When an order arrives,
 * it starts the billing flow or opens the web payment page. It reports purchase results through
 * the loading dialog and a local pay-result broadcast. Back and the toolbar's navigation both go
 * through leave, which may show the retain dialog before finishing. Subscriptions belong to the
 * view and are cleared in onDestroyView.
 */
package app.framework.common.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.f_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.DispatchListener
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.dialog.RetainConfirmDialogFragment
import app.framework.common.ui.payment.retain.RetainViewModel
import app.framework.common.ui.settings.H5Url
import app.framework.common.ui.web.ExternalWebActivity
import app.model.PaymentChannel
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.d0_2
import state.UiState
import state.UiStateKind

/**
 * Buys coins: lists the channels and products, creates an order for the tapped product and runs
 * its billing flow (a web channel's page in the web screen). Leaving before paying may offer the
 * retain dialog once a day.
 */
class PaymentFragment : Fragment() {
    /**
     * Read from the arguments on every access; a missing extra gives an empty string.
     */
    val source: String get() = arguments?.getString("source").orEmpty()
    val sourcePage: String get() = source
    val viewModel: PaymentViewModel by viewModels { PaymentViewModel.Factory(requireContext().applicationContext, source) }
    private val retainViewModel: RetainViewModel by viewModels { RetainViewModel.Factory() }
    /**
     * Empty until a page has loaded. Error states carry no data, so the list empties again after a
     * failed load.
     */
    val channels: List<PaymentChannel> get() = viewModel.productList.value?.data?.channels.orEmpty()
    /**
     * Null while no page is loaded, or when no listed channel has the current code.
     */
    val selectedChannel: PaymentChannel? get() = channels.firstOrNull { it.channelCode == currPlatform }
    val currPlatform: String get() = viewModel.channel
    var currentProduct: PaymentProduct? = null
    val orderExtras = HashMap<String, String?>()
    /**
     * An Empty purchase result shows the nothing-to-restore message only while this is true.
     */
    var isRestoredButtonClicked = false
    /**
     * Lazy because requireContext works only once the fragment is attached.
     */
    val loadingDialog by lazy { PaymentLoadingDialog(requireContext()) }
    private val controller = PaymentController(PaymentItemClickListener(this))
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested when the fragment is created, before any back press can reach leave.
        retainViewModel.requestRetain()
        // The callback is registered with this fragment as its owner, so it is removed along with
        // the fragment's lifecycle. While it is active, back presses go to leave instead of
        // finishing the activity directly.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = leave()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener { leave() }
            inflateMenu(R.menu.payment_menu)
            // Menu taps go to DispatchListener with action 2.
            setOnMenuItemClickListener(DispatchListener(this@PaymentFragment, 2))
        }
        controller.spanCount = 2
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            // The grid has two spans per row, and the controller's span lookup decides how many
            // spans each model takes.
            layoutManager = GridLayoutManager(context, 2).apply { spanSizeLookup = controller.spanSizeLookup }
            addItemDecoration(PaymentItemDecoration())
            adapter = controller.adapter
        }
        val balance = view.findViewById<TextView>(R.id.payment_balance)
        val message = view.findViewById<TextView>(R.id.payment_message)
        // The balance follows the user info stream. Errors are ignored, which leaves the text as
        // laid out.
        disposables.add(RepositoryProvider.getUserRepository().getUserInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balance.text = getString(R.string.payment_balance, it.coin, it.premium) }, {}))
        disposables.add(viewModel.productList.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val kind = it.kind
            // For an error, the description and code are passed to d0_2.J to get the message text;
            // any other state clears the message. Only states that carry data rebuild the list, so
            // a Loading or Error emission keeps the last products on screen.
            message.text = if (kind is UiStateKind.Error) d0_2.J(requireContext(), kind.desc, kind.code) else ""
            it.data?.let { page -> controller.setData(page, currPlatform, getString(R.string.payment_notice)) }
        })
        disposables.add(viewModel.orderState.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val order = it.data
            // A null order means creating the order failed.
            if (order == null) {
                loadingDialog.dismiss()
                f_2.E(requireContext(), getString(R.string.text_create_order_failed))
            } else if (selectedChannel?.paymentType == "web") {
                loadingDialog.dismiss()
                ExternalWebActivity.start(requireContext(), H5Url.payUrl(order.purchaseToken))
            } else {
                // The order's token is its id; it goes with the flow as the obfuscated account id.
                viewModel.payment.launchPurchaseFlow(this, order.skuId, 1, order.purchaseToken)
            }
        })
        // Each purchase state is unwrapped to its kind and handled by onPurchase.
        disposables.add(viewModel.purchaseState.observeOn(AndroidSchedulers.mainThread()).subscribe(TaskFunctionConsumer({ it: Any? -> onPurchase((it as UiState<*>).kind) }, 0)))
    }

    /**
     * Success closes the loading dialog, turns off the retain offer, sets the activity result to
     * OK and sends the pay-result action as a local broadcast. A cancel shows its own text; other
     * errors use the text from d0_2.J.
     */
    private fun onPurchase(kind: UiStateKind) {
        when (kind) {
            UiStateKind.Loading -> loadingDialog.show()
            UiStateKind.Success -> {
                loadingDialog.dismiss()
                // Once a purchase has finished, leaving no longer offers the retain dialog.
                retainViewModel.shouldRetain = false
                requireActivity().setResult(Activity.RESULT_OK)
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                f_2.E(requireContext(), getString(R.string.payment_success))
            }
            // Empty comes from onNoPendingPurchase. It is shown only after the restore button was
            // pressed.
            UiStateKind.Empty -> if (isRestoredButtonClicked) f_2.E(requireContext(), getString(R.string.payment_nothing_to_restore))
            is UiStateKind.Error -> {
                loadingDialog.dismiss()
                f_2.E(requireContext(), if (kind.code == PaymentViewModel.CODE_CANCELLED) getString(R.string.payment_cancelled)
                else d0_2.J(requireContext(), kind.desc, kind.code))
            }
        }
    }

    /** Offers the day's retain dialog once; its cancel button leaves. */
    private fun leave() {
        // When consumeRetain gives null, the activity finishes at once.
        val retain = retainViewModel.consumeRetain()
        if (retain == null) {
            requireActivity().finish()
            return
        }
        val dialog = RetainConfirmDialogFragment()
        dialog.listener = object : RetainConfirmDialogFragment.RetainConfirmListener {
            // Confirming keeps the user on this screen; only cancel finishes the activity.
            override fun onConfirm() = dialog.dismiss()

            override fun onCancel() {
                dialog.dismiss()
                requireActivity().finish()
            }
        }
        // Shown with the child fragment manager, so the dialog is tied to this fragment.
        dialog.show(childFragmentManager, "retain")
    }

    override fun onDestroyView() {
        // Cleared together with the view because the subscribers write to this view's widgets. A
        // new view subscribes again in onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
