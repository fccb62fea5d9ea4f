package app.framework.common.ui.reader_group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem
import app.model.PaymentChannel
import com.lemonovel.app.R

/**
 * All the payment channels of the reader's payment dialog; a tap on one reports its channelId and
 * closes the dialog, the close text only closes it.
 */
class ViewAllDialog : DialogFragment() {
    var channels: List<PaymentChannel> = emptyList()
    var onChannelClick: (Int) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The channels and the click callback are not kept across recreation, so close instead.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        channels.forEach { channel ->
            root.addView(ReaderPaymentChannelDialogItem(requireContext(), channel).apply {
                listener = { onChannelClick(it); dismiss() }
            })
        }
        root.addView(TextView(requireContext()).apply {
            setPadding(16, 16, 16, 16)
            setText(R.string.label_close)
            setOnClickListener(DetailClickListener(this@ViewAllDialog, 16))
        })
        return root
    }
}
