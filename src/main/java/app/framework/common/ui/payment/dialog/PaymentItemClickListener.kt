/*
 * Handles clicks from the payment dialog's Epoxy list by item id: 13 starts a purchase for the
 * clicked product and logs it, 15 switches the payment channel and reloads the product list, and
 * 32 passes a sku to the dialog's controller. A channel switch first posts a Loading state. It
 * then either asks the server for that channel's products or queries the channel's store client
 * before refetching.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.genre.FunctionAdapter
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.PaymentProductClick
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.AnalyticsTracker
import java.util.Objects
import uistate.UiState
import state.UiStateKind

@Suppress("UNCHECKED_CAST")
class PaymentItemClickListener(
    private val fragment: PaymentDialogFragment
) : EpoxyOnItemClickListener {
    override fun onClick(itemId: Int, item: Any?, view: String?, data: ItemSensorData?) {
        // Other ids, and items of an unexpected type for their id, do nothing.
        when (itemId) {
            //购买商品
            13 -> {
                if (item is PaymentProductClick) {
                    val product = item.product
                    fragment.startPurchase(product.id, item.payType, fragment.currPlatform)
                    fragment.currentChoiceProduct = product

                    // priceFen holds hundredths, so 699 becomes 6.99 as a Float for analytics.
                    val priceString = product.priceFen.toFloat() / 100
                    val productId = product.productId
                    val bonus = product.bonus
                    // Non-numeric productId or bonus strings are reported as 0 instead of failing.
                    AnalyticsTracker.paymentItemClick(
                        productId.toIntOrNull() ?: 0,
                        priceString,
                        bonus.toIntOrNull() ?: 0,
                        product.id,
                        fragment.KEY_CLICKID.value.toString(),
                        fragment.KEY_CLICKPAGE.value as String,
                        fragment.currPlatform,
                        fragment.KEY_PRIVILEGE.value as String?,
                        fragment.KEY_VIA_ID.value as String?,
                        fragment.KEY_PLACE_ID.value as String?
                    )
                    // The place id falls back to "0" when the fragment holds none.
                    AnalyticsHolder.setPlaceId(fragment.KEY_PLACE_ID.value as String? ?: "0")
                }

            }
            // Switching the payment channel reloads the product list for that channel
            15 -> {
                if (item is String) {
                    // A name that matches no confirmed channel returns before Loading is posted,
                    // so the current list state is left untouched.
                    val paymentChannel =
                        fragment
                            .confirmPaymentChannels
                            .find { it.channelName == item }
                        ?: return
                    val model = fragment.viewModel
                    val channelCode = paymentChannel.channelCode
                    val channelName = paymentChannel.channelName
                    // The ids of the list on screen are captured before the Loading state replaces
                    // its value; the store-client branch queries details for them.
                    val previousSkus = ArrayList(model.productListState.value?.data.orEmpty().map { it.productId })
                    model.productListState.onNext(UiState(UiStateKind.Loading, null))
                    val disposables = model.disposables
                    // Store channels query their own billing client, the others ask the server
                    if (channelCode != "googleplay" && channelCode != "huawei") {
                        // With a preset product id, the view model's own fetch handles the
                        // channel. Past this check the id is blank, so source is always "dialog".
                        val presetProductId = model.presetProductId
                        if (presetProductId.isNotBlank()) {
                            model.fetchProductList(channelCode, channelName)
                            return
                        }
                        val source = if (presetProductId.isNotBlank()) "app" else "dialog"
                        // The server list is mapped through toProducts into a Success state. An
                        // error posts an Error state and is then swallowed by onErrorReturnItem,
                        // so the subscription gets no onError; on success the products go to
                        // onProductList.
                        val productsSingle = model.repository.getProductList(channelCode, source)
                        val toProductList = ProductListWrapper(2) {
                            model.toProducts(it as List<com.elritix.domain.model.PurchaseProduct>)
                        }
                        val productList = productsSingle.map(toProductList)
                        val toUiState = PaymentMapFunction(2) { UiState(UiStateKind.Success, it) }
                        val uiState = productList.map(toUiState)
                        val onLoaded = FunctionAdapter<Throwable, Unit>(2) {
                            model.productListState.onNext(UiState(UiStateKind.Error(it), null))
                        }
                        val loaded = uiState.doOnError(onLoaded)
                        val disposable = loaded.doOnSuccess {
                            model.onProductList(channelCode, (it as UiState<List<PaymentProduct>>).data.orEmpty())
                        }.onErrorReturnItem(UiState(UiStateKind.Empty, null)).subscribe()
                        model.productListDisposable = disposable
                        disposables.add(disposable)
                        return
                    }
                    val clients = model.paymentClients
                    Objects.toString(clients[channelCode])
                    val client = clients[channelCode]
                    // With no client registered for the code, nothing is queried after the loading
                    // state was posted.
                    // The store's own product details are fetched first, then the server's list.
                    if (client != null) {
                        val skus = previousSkus
                        // The store client is asked about the previous ids. fetchProductList for
                        // the channel runs both on completion and on error, so a store failure
                        // still loads the server list.
                        val products = client.createProductObservable(1, skus)
                        disposables.add(
                            products.doOnComplete { model.fetchProductList(channelCode, channelName) }
                                .subscribe({}, { model.fetchProductList(channelCode, channelName) })
                        )
                        return
                    }
                }
            }
            32 -> {
                if (item is Int) {
                    // The Int item is handed to the controller as the current sku.
                    fragment.controller.updateCurrentSku(item)
                }
            }
        }
    }
}
