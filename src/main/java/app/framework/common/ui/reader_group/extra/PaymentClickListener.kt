/*
 * Purchase button listener that reads the selected product, channel and platform from shared Ref
 * holders at click time, so later changes to them are seen. When a product is set, it calls
 * paymentClick with fixed type 13, the product, the checkbox state and whether the balance account
 * type is 4. The click is tracked either way.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.framework.common.ui.payment.PaymentProduct
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.ReaderPaymentDialogBinding
import kotlin.jvm.internal.Ref
import app.model.PaymentChannel
import wallet.PaymentInfo

/**
 * 购买点击事件
 */
class PaymentClickListener(
    private val payProduct: Ref.ObjectRef<PaymentProduct?>,
    private val paymentClick: Function6<Int, Any?, Boolean, Boolean, PaymentChannel?, String?, Unit>,
    private val binding: ReaderPaymentDialogBinding,
    private val paymentInfo: Any?,
    private val paymentChannel: Ref.ObjectRef<PaymentChannel?>,
    private val platform: Ref.ObjectRef<String?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        payProduct.element?.let {
            paymentClick.invoke(
                13,
                it,
                binding.checkBox.isChecked,
                (paymentInfo as PaymentInfo).balance?.accountType == 4,
                paymentChannel.element,
                platform.element
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
