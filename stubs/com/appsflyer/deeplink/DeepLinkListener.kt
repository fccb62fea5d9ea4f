// Stand-in for AppsFlyer's DeepLinkListener: told the result of a deep-link lookup.
package com.appsflyer.deeplink

interface DeepLinkListener {
    fun onDeepLinking(deepLinkResult: DeepLinkResult)
}
