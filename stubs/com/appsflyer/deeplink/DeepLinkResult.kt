// Stand-in for AppsFlyer's DeepLinkResult: the deep link found, if any.
package com.appsflyer.deeplink

class DeepLinkResult(val deepLink: DeepLink?)
