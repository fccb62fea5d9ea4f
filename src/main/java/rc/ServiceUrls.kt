package rc

/**
 * The backend's base URL comes from the system property lemonovel.base_url.
 */
object ServiceUrls {
    val baseUrl: String
        get() = System.getProperty("lemonovel.base_url", "http://127.0.0.1:8080/").let { if (it.endsWith("/")) it else "$it/" }
    val PRIVACY_POLICY get() = "${baseUrl}h5/privacy.html"
    val SERVICE_TERMS get() = "${baseUrl}h5/terms.html"
    val HELP_CENTER get() = "${baseUrl}v1/h5/common/helpCenter.html"
}
