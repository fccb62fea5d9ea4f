package app.framework.common.ui.settings

import rc.ServiceUrls

/** The terms and privacy pages, on the backend the base URL setting names. */
object H5Url {
    val TERMS_URL get() = ServiceUrls.SERVICE_TERMS
    val PRIVACY_URL get() = ServiceUrls.PRIVACY_POLICY

    /** The page of a web payment channel that pays the order. */
    fun payUrl(orderId: String) = "${ServiceUrls.baseUrl}h5/pay.html?order_id=$orderId"
}
