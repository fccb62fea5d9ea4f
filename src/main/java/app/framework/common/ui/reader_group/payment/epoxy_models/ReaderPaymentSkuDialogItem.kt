package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.framework.common.ui.discover.DiscoverClickListener

/**
 * A product of the reader's payment dialog; a tap reports its sku (its place in the list).
 */
class ReaderPaymentSkuDialogItem(context: Context) : AppCompatTextView(context) {
    var sku = 0
    var clickListener: ((Int) -> Unit)? = null

    init {
        setPadding(16, 16, 16, 16)
        setOnClickListener(DiscoverClickListener(this, 8))
    }
}
