package app.framework.common.ui.payment.epoxy_models

import com.elritix.domain.model.ActOperation

class BannerItemModel(val banner: ActOperation) : TextItemModel(banner.title) {
    /** The banner's tap, as onClick. */
    var clickListener: (() -> Unit)?
        get() = onClick
        set(value) { onClick = value }
}
