package config

object UriConfig {
    // Same host as the string navigation_uri_host.
    const val AUTHORITY = "app.lemonovel"
}
