package router

import android.content.Context
import app.framework.common.injection.RepositoryProvider
import deeplink.DeepLinkHandler

/**
 * Opens a link that needs the user's token: false, and nothing opened, while signed out.
 */
class RedirectJumper {
    fun jumpWithToken(context: Context, url: String): Boolean {
        if (!RepositoryProvider.isLogin()) return false
        DeepLinkHandler().navigate(context, url, "payment")
        return true
    }
}
