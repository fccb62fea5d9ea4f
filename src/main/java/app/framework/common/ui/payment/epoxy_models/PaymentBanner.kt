package app.framework.common.ui.payment.epoxy_models

/**
 * The payment page's banner, as the discover dispatcher names it.
 */
typealias PaymentBanner = BannerItemModel
