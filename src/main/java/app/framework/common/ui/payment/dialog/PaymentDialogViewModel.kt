/*
 * Loads the product list of one payment channel and publishes it as a UI state, with any product
 * matching presetProductId moved to the front. fetchProductList runs once from init for the
 * "googleplay" channel and can be called again to switch channels. Each call replaces the previous
 * request and emits Loading before the result. The channel field is set only when a list arrives.
 * On a successful purchase, onPaymentResult reads it to record which channel the sku was bought
 * through, then lets the parent handle the result.
 */
package app.framework.common.ui.payment.dialog

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.PaymentViewModel
import com.elritix.data.PurchaseDataRepository
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import state.UiState
import state.UiStateKind

/**
 * The payment screen's flow for the dialog, with the products of one channel at a time; a preset
 * product comes first.
 */
class PaymentDialogViewModel(
    repository: PurchaseDataRepository,
    context: Context,
    source: String,
    val presetProductId: String
) : PaymentViewModel(repository, context, source) {
    /**
     * A BehaviorSubject, so a view that subscribes late still gets the latest Loading, Empty,
     * Success or Error state.
     */
    val productListState = BehaviorSubject.create<UiState<List<PaymentProduct>>>()
    val paymentClients = mapOf("googleplay" to payment)
    var productListDisposable: Disposable? = null

    init {
        fetchProductList("googleplay", "Google Play")
    }

    fun fetchProductList(channelCode: String, channelName: String) {
        // Disposing the earlier request keeps a slower answer for the previous channel from
        // overwriting the new one.
        productListDisposable?.dispose()
        productListState.onNext(UiState(UiStateKind.Loading, null))
        // A non-blank preset asks with "app", otherwise with "dialog".
        productListDisposable = repository.getProductList(channelCode, if (presetProductId.isNotBlank()) "app" else "dialog")
            .subscribe({ onProductList(channelCode, toProducts(it)) }, { productListState.onNext(UiState(UiStateKind.Error(it), null)) })
        disposables.add(productListDisposable!!)
    }

    /** Products in the server's order, the preset one first. */
    fun toProducts(list: List<PurchaseProduct>) =
        list.sortedBy { it.id != presetProductId && it.productId != presetProductId }.map(::PaymentProduct)

    fun onProductList(channelCode: String, products: List<PaymentProduct>) {
        channel = channelCode
        productListState.onNext(UiState(if (products.isEmpty()) UiStateKind.Empty else UiStateKind.Success, products))
    }

    override fun onPaymentResult(result: model.PaymentResult) {
        // The channel the sku was bought through is remembered for the next time.
        if (result.status == ActionStatus.SUCCESS) PaymentChannelRunnable(this, result.skuId, channel).run()
        super.onPaymentResult(result)
    }

    class Factory(private val context: Context, private val source: String, private val presetProductId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PaymentDialogViewModel(RepositoryProvider.getFeedRepository(), context, source, presetProductId) as T
    }
}
