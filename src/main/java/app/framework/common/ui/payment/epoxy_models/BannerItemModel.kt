package app.framework.common.ui.payment.epoxy_models

import com.elritix.domain.model.ActOperation

class BannerItemModel(val banner: ActOperation) : TextItemModel(banner.title)
