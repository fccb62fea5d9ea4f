/*
 * Backs the payment screens. It loads the channel and product page, tracks the current channel and
 * owns a Play Billing client wrapped in GooglePayment, whose callbacks arrive through
 * PaymentListener. A successful billing result is verified with the server through
 * completeGooglePlay and then consumed, and Loading, Success or Error is sent on purchaseState.
 * Nothing here emits on orderState; PaymentDialogFragment pushes its created orders into it. The
 * billing connection opens during construction and ends in onCleared.
 */
package app.framework.common.ui.payment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.PaymentChannelsPayList
import app.model.PaymentResult
import callback.PaymentListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.elritix.data.PurchaseDataRepository
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePayment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import model.ConsumeResult
import state.UiState
import state.UiStateKind

/**
 * Lists the channels and products, and takes a Play purchase through verification and consumption.
 * Order results come through orderState, billing and verification through purchaseState.
 */
open class PaymentViewModel(
    val repository: PurchaseDataRepository,
    private val context: Context,
    private val source: String
) : ViewModel(), PaymentListener {
    val disposables = CompositeDisposable()
    val compositeDisposable get() = disposables
    /** The product list's request in flight. */
    var disposable: Disposable? = null
    /** Sent with each order as its sku detail. */
    val orderSource: String = source
    /**
     * Replays the latest page state, so a screen that subscribes late still gets the list. The two
     * PublishSubjects below reach only current subscribers.
     */
    val productList = BehaviorSubject.create<UiState<PaymentChannelsPayList>>()
    val orderState = PublishSubject.create<UiState<PaymentResult>>()
    val purchaseState = PublishSubject.create<UiState<PaymentResult>>()
    /**
     * Empty until the first page arrives. After that it holds the first channel's code, unless a
     * channel was already chosen.
     */
    var channel = ""

    /**
     * A null purchase list from billing is passed on as an empty list.
     */
    val payment: GooglePayment = GooglePayment(
        BillingClient.newBuilder(context).setListener { result, list -> payment.onPurchasesUpdated(result, list.orEmpty()) }
            .enablePendingPurchases().build()
    )

    init {
        // The listener is set before the connection starts, so the first callbacks already have a
        // receiver.
        payment.setListener(this)
        payment.billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) = payment.onConnectionReady()

            override fun onBillingServiceDisconnected() = payment.onConnectionClosed()
        })
        refresh()
    }

    fun refresh() {
        // Loading goes out first and carries no data, so screens drop their page until the new one
        // returns.
        productList.onNext(UiState(UiStateKind.Loading, null))
        disposable = repository.getPaymentChannelsPayList(0, source).subscribe({
            // ifEmpty keeps a channel chosen earlier. On the first load it picks the first
            // channel, or stays empty when no channels are listed.
            channel = channel.ifEmpty { it.channels.firstOrNull()?.channelCode.orEmpty() }
            productList.onNext(UiState(UiStateKind.Success, it))
        }, { productList.onNext(UiState(UiStateKind.Error(it), null)) }).also(disposables::add)
    }

    /** Makes channelCode current; with reload, its products replace the listed ones. */
    fun switchChannel(platform: String, channelCode: String, reload: Boolean) {
        // The channel changes even when no page is loaded; in that case the method stops here and
        // nothing is emitted.
        channel = channelCode
        val page = productList.value?.data ?: return
        // Re-emitting the same page makes the screens redraw with the new current channel.
        productList.onNext(UiState(UiStateKind.Success, page))
        if (!reload) return
        // On success only the products are replaced. On error the whole page state becomes Error
        // with no data.
        disposables.add(repository.getProductList(platform, source).subscribe({
            productList.onNext(UiState(UiStateKind.Success, page.copy(products = it)))
        }, { productList.onNext(UiState(UiStateKind.Error(it), null)) }))
    }

    fun restorePurchases() = payment.queryInAppPurchases(true)

    override fun onPaymentResult(result: model.PaymentResult) {
        val info = result.info
        // Any status other than success, or a success without purchase info, ends as an Error. A
        // user cancel gets CODE_CANCELLED (-2); every other failure gets -1.
        if (result.status != ActionStatus.SUCCESS || info == null) {
            val code = if (result.status == ActionStatus.USER_CANCEL) CODE_CANCELLED else -1
            purchaseState.onNext(UiState(UiStateKind.Error(code, result.originalError), null))
            return
        }
        // Loading covers the server verification that follows.
        purchaseState.onNext(UiState(UiStateKind.Loading, null))
        // The order id rides as the developer payload, so the server completes that order.
        disposables.add(repository.completeGooglePlay(context.packageName, info.skuId, info.purchaseToken, info.orderId, null)
            .doOnSuccess { payment.consumePurchase(info.purchaseToken, info.skuId) }
            .subscribe({ purchaseState.onNext(UiState(UiStateKind.Success, it)) },
                { purchaseState.onNext(UiState(UiStateKind.Error(it), null)) }))
    }

    override fun onConsumeResult(result: ConsumeResult) {
    }

    override fun onNoPendingPurchase() {
        purchaseState.onNext(UiState(UiStateKind.Empty, null))
    }

    override fun onCleared() {
        disposables.clear()
        // The billing connection ends together with the subscriptions because this view model owns
        // the client.
        payment.billingClient.endConnection()
    }

    class Factory(private val context: Context, private val source: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PaymentViewModel(RepositoryProvider.getFeedRepository(), context, source) as T
    }

    companion object {
        /**
         * Error code for a purchase the user cancelled. Both payment screens compare against it to
         * pick the cancelled text.
         */
        const val CODE_CANCELLED = -2
    }
}
