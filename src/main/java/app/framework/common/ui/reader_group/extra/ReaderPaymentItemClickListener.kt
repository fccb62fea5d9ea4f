/*
 * Routes clicks from the reader payment list by type code. Code 32 switches the selected SKU on
 * the controller, 33 opens an activity banner through a deep link, and every other code is
 * forwarded as a payment request. Channel and platform are read from shared Ref holders at click
 * time, so the latest selection is used.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import androidx.core.os.bundleOf
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import com.elritix.domain.model.ActOperation
import databinding.ReaderPaymentDialogBinding
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.AnalyticsTracker
import kotlin.jvm.internal.Ref
import app.model.PaymentChannel
import navigation.DeepLinkHandler
import wallet.PaymentInfo

class ReaderPaymentItemClickListener(
    private val controller: ReaderPaymentDialogController,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val onFallback: () -> Unit,
    private val onPaymentClick: Function6<Int, Any?, Boolean, Boolean, PaymentChannel?, String?, Unit>,
    private val binding: ReaderPaymentDialogBinding,
    private val paymentInfoHolder: Any,
    private val selectedItem: Ref.ObjectRef<PaymentChannel?>,
    private val platform: Ref.ObjectRef<String?>
) : EpoxyOnItemClickListener {

    override fun onClick(type: Int, item: Any?, name: String?, sensorData: ItemSensorData?) {
        when (type) {
            // 切换选中的 SKU
            32 -> {
                // Non-Int items are ignored, which leaves the current SKU unchanged.
                if (item != null && item is Int) {
                    val selectType = item.toInt()
                    controller.updateCurrentSku(selectType)
                }
            }
            // 活动 banner 点击
            33 -> {
                item?.let {
                    if (item is ActOperation){
                        // The dialog is dismissed before navigating, whether or not the navigation
                        // succeeds.
                        onDismiss()
                        val isSuccessful = DeepLinkHandler().navigate(context, item.url, "reader")
                        // Analytics are sent only after a successful navigation: a bundle with
                        // position 29 and the banner id, plus a banner click carrying the id, pop
                        // position, event id and group id.
                        if (isSuccessful) {
                            val id = item.id.toString()
                            AnalyticsHolder.mFbLogger.a(
                                bundleOf("position" to "29", "event_id" to id),
                                "event_banner_click"
                            )

                            AnalyticsTracker.logBannerClick(
                                item.id.toString(),
                                item.popPosition.toString(),
                                item.eventId,
                                item.groupId.toString()
                            )
                        }
                        // A failed navigation runs onFallback and logs nothing.
                        if (!isSuccessful) {
                            onFallback.invoke()
                        }
                    }


                }
            }
            else -> {
                // A null item sends nothing. paymentInfoHolder must be a PaymentInfo or the cast
                // throws; the fourth argument is true only when a balance exists and its account
                // type is 4.
                item?.let {
                    onPaymentClick.invoke(
                        type,
                        item,
                        binding.checkBox.isChecked,
                        (paymentInfoHolder as PaymentInfo).balance?.accountType == 4,
                        selectedItem.element,
                        platform.element
                    )
                }
            }
        }
    }

}
