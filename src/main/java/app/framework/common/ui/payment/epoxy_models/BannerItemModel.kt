/*
 * A full-width text row for a banner's title; when a click listener is set, the tap goes through
 * DiscoverClickListener instead.
 */
package app.framework.common.ui.payment.epoxy_models

import android.widget.TextView
import app.framework.common.ui.discover.DiscoverClickListener
import com.elritix.domain.model.ActOperation

class BannerItemModel(val banner: ActOperation) : TextItemModel(banner.title) {
    /** The banner's tap, as onClick. */
    var clickListener: (() -> Unit)?
        get() = onClick
        set(value) { onClick = value }

    override fun bind(view: TextView) {
        super.bind(view)
        // Replaces the listener that super.bind set from onClick.
        if (clickListener != null) view.setOnClickListener(DiscoverClickListener(this, 6))
    }
}
