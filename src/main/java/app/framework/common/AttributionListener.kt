/*
 * Receives AppsFlyer conversion and app-open attribution callbacks and turns them into deep-link
 * handling and channel settings. On conversion data, any af_ddl link goes to SdkManager. On a
 * non-organic first launch, the install is marked non-organic and the channel and media source are
 * stored in AppConfig, the "channel" shared preferences and RepositoryProvider. The
 * deep_link_value link is then dispatched, tagged with that source. App-open attribution only
 * forwards af_ddl, and both failure callbacks do nothing.
 */
package app.framework.common

import android.app.Application
import android.net.Uri

import app.framework.common.injection.RepositoryProvider

import com.appsflyer.AppsFlyerConversionListener

import group.deny.goodbook.common.config.AppConfig

import java.net.URLDecoder

class AttributionListener(
    application: MatrixApplication
) : AppsFlyerConversionListener {
    val application: Application = application

    final override fun onConversionDataSuccess(map: Map<String, Any?>?) {
        map?.toString()
        map?.let {
            val deeplink = map["af_ddl"]
            var finalMediaSource = ""
            if (deeplink != null) {
                // The af_ddl value arrives URL-encoded, so it is decoded as UTF-8 before
                // SdkManager sees it.
                SdkManager.handleDeepLink(URLDecoder.decode(deeplink as String?, "UTF-8"), "", false, application)

                val isFirstLaunch = it["is_first_launch"]?.toString() ?: ""
                if (isFirstLaunch == "true") {
                    SdkManager.trackMediaSource("tiktok")
                }
            }
            val isFirstLaunch = it["is_first_launch"]?.toString() ?: ""
            // Both conditions must hold: af_status "Non-organic" and is_first_launch "true". For
            // example, Non-organic with is_first_launch "false" leaves AppConfig, preferences and
            // RepositoryProvider untouched.
            val fromNoads = it["af_status"] == "Non-organic" && isFirstLaunch == "true"
            if (it["af_status"] != null && it["af_status"] == "Non-organic" && fromNoads) {
                // Falls back to "af" when media_source is missing or is not a String.
                finalMediaSource = (it["media_source"] as? String) ?: "af"
            }
            if (fromNoads) {
                SdkManager.trackMediaSource(finalMediaSource)
                AppConfig.isOrganic = false
                AppConfig.channel = "12000"
                AppConfig.mediaSource = finalMediaSource
                // Stored under the keys fc and media_source so the values outlive the process;
                // apply() writes to disk asynchronously.
                application.getSharedPreferences("channel", 0)
                    .edit()
                    .putString("fc", AppConfig.channel)
                    .putString("media_source", AppConfig.mediaSource)
                    .apply()
                RepositoryProvider.setChannel(AppConfig.channel)
                RepositoryProvider.setMediaSource(AppConfig.mediaSource)

                val deepLinkValue = it["deep_link_value"]
                if (deepLinkValue != null) {
                    // For example, with media_source absent, the decoded link gains
                    // ddl_media_source=af before it is dispatched.
                    val newDeeplinkUri = Uri.parse(URLDecoder.decode(deepLinkValue as String?, "UTF-8"))
                        .buildUpon()
                        .appendQueryParameter("ddl_media_source", finalMediaSource)
                        .build()
                    SdkManager.dispatchDeepLink(newDeeplinkUri, finalMediaSource)
                }
            }
        }
    }

    final override fun onConversionDataFail(s: String?) {}

    final override fun onAppOpenAttribution(map: Map<String, String?>?) {
        map?.let {
            val deeplink = it["af_ddl"]
            if (deeplink != null) {
                SdkManager.handleDeepLink(URLDecoder.decode(deeplink, "UTF-8"), "", false, application)
            }
        }
    }

    final override fun onAttributionFailure(s: String?) {}
}
