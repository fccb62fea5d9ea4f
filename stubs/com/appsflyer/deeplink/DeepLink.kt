// Stand-in for AppsFlyer's DeepLink: the link's values, read from a plain map.
package com.appsflyer.deeplink

class DeepLink(private val values: Map<String, String?>, val isDeferred: Boolean?) {
    val deepLinkValue: String? get() = values["deep_link_value"]

    val mediaSource: String? get() = values["media_source"]

    fun getStringValue(key: String): String? = values[key]
}
