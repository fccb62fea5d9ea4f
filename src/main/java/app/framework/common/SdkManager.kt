package app.framework.common

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.framework.common.injection.RepositoryProvider
import group.deny.app.analytics.AnalyticsTracker
import org.json.JSONObject

/**
 * The launch flags (privacy consent, splash) and the deep links the attribution callbacks hand in.
 */
object SdkManager {
    /** Null until init, which the splash counts as "keep showing". */
    val splashState = MutableLiveData<Boolean>()
    /** True while the first open's privacy consent waits for an answer. */
    val showAgreeDialog = MutableLiveData<Boolean>()
    val deepLinkUri = MutableLiveData<Uri>()
    val deepLinkLiveData get() = deepLinkUri
    private var prefsListener: DeepLinkPrefsListener? = null

    fun init(application: MatrixApplication) {
        prefsListener = DeepLinkPrefsListener(application).also {
            prefs(application).registerOnSharedPreferenceChangeListener(it)
        }
        showAgreeDialog.value = true
        splashState.value = false
    }

    private fun prefs(context: Context) = context.getSharedPreferences("sdk", Context.MODE_PRIVATE)

    fun agreePrivacy() {
        RepositoryProvider.getOrderRepository().setNotFirstOpen()
        showAgreeDialog.value = false
    }

    /** A deferred link waits in the "deeplink" setting until the main screen reads it. */
    fun handleDeepLink(link: String, mediaSource: String, deferred: Boolean, application: Application) {
        if (deferred) {
            prefs(application).edit().putString("deeplink", link).apply()
        } else {
            dispatchDeepLink(Uri.parse(link), mediaSource)
        }
    }

    fun handleSavedDeepLink(context: Context, link: String) {
        prefs(context).edit().remove("deeplink").apply()
        deepLinkUri.postValue(Uri.parse(link))
    }

    fun dispatchDeepLink(uri: Uri, mediaSource: String) {
        if (mediaSource.isNotEmpty()) trackMediaSource(mediaSource)
        deepLinkUri.postValue(uri)
    }

    fun trackMediaSource(mediaSource: String) {
        AnalyticsTracker.sensorsApi?.track("media_source", JSONObject().put("media_source", mediaSource))
    }
}
