package app.framework.common

import android.app.Application
import android.content.Context
import android.net.Uri
import callbacks.ActionListener
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.framework.common.injection.RepositoryProvider
import com.appsflyer.AppsFlyerLib
import com.facebook.applinks.AppLinkData
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import group.deny.app.analytics.AnalyticsTracker
import group.deny.attribution.AttributionManager
import group.deny.common.BindAppIdWorker
import group.deny.goodbook.common.config.AppConfig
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
    private var application: MatrixApplication? = null

    fun init(application: MatrixApplication) {
        this.application = application
        prefsListener = DeepLinkPrefsListener(application).also {
            prefs(application).registerOnSharedPreferenceChangeListener(it)
        }
        showAgreeDialog.value = RepositoryProvider.getOrderRepository().isFirstOpen()
        splashState.value = false
        if (!RepositoryProvider.getOrderRepository().isFirstOpen()) startSdks(application)
    }

    /** The SDKs start once the privacy terms are agreed: attribution, the deferred link, the app-id bind. */
    private fun startSdks(application: MatrixApplication) {
        AppsFlyerLib.getInstance().init(System.getProperty("lemonovel.appsflyer_key", ""), AttributionListener(application), application)
            .start(application)
        AppLinkData.fetchDeferredAppLinkData(application, ActionListener(application))
        bindAppId(application)
    }

    /** BindAppIdWorker binds the saved distinct id and channel; each start enqueues it once. */
    private fun bindAppId(context: Context) {
        val repo = RepositoryProvider.getOrderRepository()
        if (repo.distinctId.isEmpty()) repo.saveDistinctId(SensorsDataAPI.sharedInstance().anonymousId)
        if (repo.isFirstUpdateChannel()) repo.saveChannel(AppConfig.channel)
        WorkManager.getInstance(context)
            .enqueueUniqueWork("bind_app_id", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(BindAppIdWorker::class.java))
    }

    private fun prefs(context: Context) = context.getSharedPreferences("sdk", Context.MODE_PRIVATE)

    fun agreePrivacy() {
        RepositoryProvider.getOrderRepository().setNotFirstOpen()
        showAgreeDialog.value = false
        application?.let {
            startSdks(it)
            AttributionManager.lazyInstance.value.fetchNdlData(if (AppConfig.isOrganic) 0 else 1, ClipboardAttributionCallback())
        }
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
