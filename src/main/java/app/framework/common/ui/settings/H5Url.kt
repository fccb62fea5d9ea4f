package app.framework.common.ui.settings

import rc.ServiceUrls

/** The terms and privacy pages, on the backend the base URL setting names. */
object H5Url {
    val TERMS_URL get() = ServiceUrls.SERVICE_TERMS
    val PRIVACY_URL get() = ServiceUrls.PRIVACY_POLICY
}
