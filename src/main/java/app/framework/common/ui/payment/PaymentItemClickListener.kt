/*
 * Turns clicks on payment list items into actions chosen by type: 13 requests an order for a
 * product and records analytics, 14 follows a banner's deep link, and 15 switches the payment
 * channel. Each branch reads state held by PaymentFragment and its view model. Data of the wrong
 * type, or any other type value, does nothing.
 */
package app.framework.common.ui.payment

import android.content.Intent
import androidx.constraintlayout.motion.widget.f_2
import androidx.core.os.bundleOf
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.login.LoginActivity
import com.lemonovel.app.R
import com.elritix.domain.model.ActOperation
import app.model.PaymentResult
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.AnalyticsHolder
import deeplink.DeepLinkHandler
import state.UiState
import state.UiStateKind

class PaymentItemClickListener(val fragment: PaymentFragment) : EpoxyOnItemClickListener {

    override fun onClick(type: Int, data: Any?, data1: String?, data2: ItemSensorData?) {
        when (type) {
            13 -> {
                // A missing product returns before currentProduct or analytics are touched; a
                // missing id below still reaches them.
                val clickItem = data as? PaymentProductClick ?: return
                val product = clickItem.product ?: return
                val platform = fragment.currPlatform
                val productId = product.id
                // Without an id no order is requested and the loading dialog stays hidden; only
                // the failure text is passed to f_2.E.
                if (productId == null) {
                    f_2.E(fragment.requireContext(), fragment.getString(R.string.text_create_order_failed))
                } else {
                    val extra = clickItem.extra
                    fragment.loadingDialog.message = fragment.getString(R.string.dialog_text_creating_order)
                    fragment.loadingDialog.show()
                    // The click's extra is stored under the product id before the request starts.
                    fragment.orderExtras[productId] = extra

                    val viewModel = fragment.viewModel
                    val channel = fragment.selectedChannel
                    val channelParam = channel?.paymentType ?: ""
                    val channelExtra = channel?.countryCode ?: ""
                    // Create the order, map its result (falling back on error) and hand it to the view model
                    val source = viewModel.repository.createOrder(
                        productId,
                        platform,
                        1,
                        viewModel.orderSource,
                        channelParam,
                        channelExtra
                    )
                    // A result that is not a PaymentResult fails this cast, and the failure flows
                    // on like a failed request.
                    val mapped = source.map(FunctionMapper(2) { UiState(UiStateKind.Success, it as PaymentResult) })
                    // Any upstream error becomes an Error state with null data, so orderState is
                    // sent a state on success and on failure alike.
                    val withFallback = mapped.onErrorReturn { UiState<PaymentResult>(UiStateKind.Error(it), null) }
                    @Suppress("UNCHECKED_CAST")
                    val disposable = withFallback.doOnSuccess {
                        viewModel.orderState.onNext(it as UiState<PaymentResult>)
                    }.subscribe()
                    viewModel.disposables.add(disposable)
                }

                // currentProduct and the analytics below are set whether or not an order was
                // requested.
                fragment.currentProduct = product
                // coin and premium are strings parsed to Int, with 0 for non-numeric text; price
                // is divided by 100, so 499 is reported as 4.99.
                AnalyticsTracker.paymentItemClick(
                    product.coin.toIntOrNull() ?: 0,
                    product.price / 100f,
                    product.premium.toIntOrNull() ?: 0,
                    product.id,
                    "1",
                    fragment.sourcePage,
                    fragment.currPlatform,
                    null,
                    null,
                    null
                )
                AnalyticsTracker.logPaymentClick(fragment.source)
            }
            14 -> {
                val actOperation = data as? ActOperation ?: return

                // The Boolean from navigate picks the branch: true records the banner click, false
                // opens LoginActivity instead, so exactly one block below runs.
                val isCheckLogin = DeepLinkHandler()
                    .navigate(
                        fragment.requireContext(),
                        actOperation.url
                    )
                if (isCheckLogin) {
                    val eventId = actOperation.id.toString()
                    // The click goes to two trackers: a bundle with the fixed position "23" and
                    // the event id, then logBannerClick with the operation's ids.
                    AnalyticsHolder.mFbLogger.a(
                        bundleOf("position" to "23", "event_id" to eventId),
                        "event_banner_click"
                    )
                    AnalyticsTracker.logBannerClick(
                        actOperation.id.toString(),
                        actOperation.popPosition.toString(),
                        actOperation.eventId,
                        actOperation.groupId.toString()
                    )
                }
                if (!isCheckLogin) {
                    fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
                }
            }
            15 -> {
                val channel = data as? String ?: return
                // A code not found in fragment.channels is ignored; otherwise it is passed as both
                // of switchChannel's first two arguments.
                val paymentChannel = fragment.channels.firstOrNull { it.channelCode == channel } ?: return
                fragment.viewModel.switchChannel(paymentChannel.channelCode, paymentChannel.channelCode, true)
            }
        }
    }
}
