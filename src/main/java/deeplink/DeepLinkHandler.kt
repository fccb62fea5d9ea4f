package deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lemonovel.app.R

/**
 * Opens a link: an app link (lemonovel://app.lemonovel/<path>, or a bare path) goes out as the
 * navigation action for the manifest's filters to route, an http(s) link as a view intent.
 * Each call returns false when the link is blank, of another scheme, or nothing handles it.
 */
class DeepLinkHandler {

    fun navigate(context: Context, url: String?, sourcePage: String? = null): Boolean {
        if (url.isNullOrBlank()) return false
        val scheme = context.getString(R.string.navigation_uri_scheme)
        var uri = Uri.parse(url.trim())
        if (uri.scheme == null) {
            uri = Uri.parse("$scheme://${context.getString(R.string.navigation_uri_host)}/${url.trim().trimStart('/')}")
        }
        val intent = when (uri.scheme?.lowercase()) {
            "http", "https" -> Intent(Intent.ACTION_VIEW, uri)
            scheme -> {
                if (sourcePage != null && uri.getQueryParameter("source_page") == null) {
                    uri = uri.buildUpon().appendQueryParameter("source_page", sourcePage).build()
                }
                Intent(ACTION_NAVIGATION, uri).addCategory(Intent.CATEGORY_DEFAULT).setPackage(context.packageName)
            }
            else -> return false
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }

    fun handle(context: Context, link: String?, sourcePage: String? = null) = navigate(context, link, sourcePage)

    fun open(context: Context, url: String?) = navigate(context, url)

    fun openUri(context: Context, uri: String?) = navigate(context, uri)

    companion object {
        const val ACTION_NAVIGATION = "elritix.intent.action.NAVIGATION"
    }
}
