package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.model.PaymentChannel

/**
 * A payment channel of the reader's payment dialog; a tap reports its channelId.
 */
class ReaderPaymentChannelDialogItem(context: Context, private val channel: PaymentChannel) : AppCompatTextView(context) {
    var listener: (Int) -> Unit = {}

    fun paymentChannel() = channel

    init {
        setPadding(16, 16, 16, 16)
        text = channel.channelName
        setOnClickListener(DetailClickListener(this, 17))
    }
}
