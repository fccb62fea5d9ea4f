/*
 * Builds and holds the process-wide data layer: inject runs once, fills NetworkSettings with
 * client header values, creates a single NetworkConfig shared by every store, then picks the user
 * locale from cache or by resolving it. The get and provide methods each wrap one of those stores
 * in a brand-new repository per call, so inject must finish before any of them, or a lateinit read
 * throws. Login and VIP checks read the current user from store, and registerAdmobManager feeds
 * the server time stream into the ads store.
 */
package app.framework.common.injection

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager

import androidx.work.impl.c0_2

import app.framework.common.MatrixApplication

import com.google.android.play.core.assetpacks.d2_2
import com.google.android.play.core.assetpacks.w0_2
import com.tencent.mmkv.MMKV
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import com.elritix.data.AccountDataRepositoryImpl
import com.elritix.data.ActDataRepositoryImpl
import com.elritix.data.AuthDataRepository
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.CoreStore
import com.elritix.data.IssueReportDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.RankDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.VipDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.drawer.cache.CacheClient
import com.elritix.data.preference.PreferenceDataRepository
import com.elritix.data.search.SearchComponents
import com.elritix.data.search.SearchDataRepository
import com.elritix.data.useraction.UserActionDialogDataRepository

import app.model.User

import group.deny.ad.core.AdsDataRepository
import group.deny.ad.manager.AdmobManager
import group.deny.app.util.LocaleUtils
import group.deny.goodbook.common.config.AppConfig

import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone

import kb.ApiService

import pc.AdSourceHolder

import rc.ServiceUrls

import s5.CommentStore

import w2.PreferenceStore

object RepositoryProvider {
    /**
     * Set at the very start of inject, so only the first call builds the stores and later calls
     * return at once.
     */
    var initialized = false

    @SuppressLint("StaticFieldLeak")
    lateinit var store: CoreStore
    lateinit var commentStore: CommentStore
    lateinit var userActionStore: w0_2
    @SuppressLint("StaticFieldLeak")
    lateinit var searchStore: SearchComponents
    lateinit var preferenceStore: PreferenceStore
    /**
     * Holds Locale.US until the end of inject; inject calls getLanguage before replacing this, so
     * the first language value it computes comes from whatever this held then.
     */
    var userLocale: Locale = Locale.US

    lateinit var apiStore: AdSourceHolder
    lateinit var adsStore: d2_2

    /**
     * Needs inject to have run, since it reads store and adsStore; publish().refCount() shares one
     * upstream subscription to the server time, and each emitted time is written into adsStore
     * before reaching AdmobManager.adsObserver.
     */
    fun registerAdmobManager(application: MatrixApplication) {
        AdmobManager.registerCallback(application)
        store.timeSource.observeServerTime()
            .publish()
            .refCount()
            .doOnNext { time ->
                adsStore.c = time
            }
            .toObservable()
            .subscribe(AdmobManager.adsObserver)
        AdmobManager.init = false
    }

    fun getUserInfo(): User? {
        return store.user
    }

    fun getUserId(): Int {
        return store.getUserId()
    }

    /**
     * An id of zero or below counts as a guest, so any positive id means logged in.
     */
    fun isLogin(): Boolean {
        return store.getUserId() > 0
    }

    fun isVip(): Boolean {
        // Needs both a login and userIdentity equal to 2; a null user makes the comparison false.
        return (isLogin() && getUserInfo()?.userIdentity == 2)
    }

    /**
     * No caching: every getter below builds a new repository, and only the underlying store is
     * shared between instances.
     */
    fun getUserRepository(): UserDataRepository {
        return UserDataRepository(store)
    }

    fun getVipRepository(): VipDataRepository {
        return VipDataRepository(store)
    }

    fun getBookshelfRepository(): AccountDataRepositoryImpl {
        return AccountDataRepositoryImpl(store)
    }

    fun getCategoryRepository(): ActDataRepositoryImpl {
        return ActDataRepositoryImpl(store)
    }

    /**
     * Search, comment, preference and user-action repositories wrap their own stores rather than
     * store.
     */
    fun getSearchRepository(): SearchDataRepository {
        return SearchDataRepository(searchStore)
    }

    fun getAuthRepository(): AuthDataRepository {
        return AuthDataRepository(store)
    }

    fun getStoreRepository(): StoreDataRepository {
        return StoreDataRepository(store)
    }

    fun getBenefitsRepository(): BenefitsDataRepository {
        return BenefitsDataRepository(store)
    }

    fun getBookRepository(): BookDataRepository {
        return BookDataRepository(store)
    }

    fun getFeedRepository(): PurchaseDataRepository {
        return PurchaseDataRepository(store)
    }

    fun getChapterRepository(): BookShelfRepository {
        return BookShelfRepository(store)
    }

    fun getCommentRepository(): CommentDataRepository {
        return CommentDataRepository(commentStore)
    }

    fun getHomeRepository(): RecommendDataRepository {
        return RecommendDataRepository(store)
    }

    fun getRankRepository(): RankDataRepository {
        return RankDataRepository(store)
    }

    fun getLanguage(): String {
        // Map the legacy Indonesian code "in" to "id"
        return if (userLocale.language == "in") {
            // Only the first "in" is replaced, so a tag of "in-ID" becomes "id-ID"; other
            // languages pass through unchanged.
            userLocale.toLanguageTag().replaceFirst("in", "id")
        } else {
            userLocale.toLanguageTag()
        }
    }

    fun getPreferenceRepository(): PreferenceDataRepository {
        return PreferenceDataRepository(preferenceStore)
    }

    fun getBookReportRepository(): BookReportDataRepository {
        return BookReportDataRepository(store)
    }

    fun getOrderRepository(): SystemDataRepository {
        return SystemDataRepository(store)
    }

    fun getProfileRepository(): ProfileDataRepository {
        return ProfileDataRepository(store)
    }

    fun getUserActionRepository(): UserActionDialogDataRepository {
        return UserActionDialogDataRepository(userActionStore)
    }

    fun getIssueReportRepository(): IssueReportDataRepository {
        return IssueReportDataRepository(store)
    }

    // The names some callers use for the getters above.
    @get:JvmName("userId")
    val userId get() = getUserId()

    /**
     * JvmName keeps these Kotlin getters from compiling to the same JVM name as the get functions
     * above, which would clash.
     */
    @get:JvmName("userActionRepository")
    val userActionRepository get() = getUserActionRepository()

    @get:JvmName("language")
    val language get() = getLanguage()

    /**
     * Aliases that forward to the getters, so they too return a fresh repository on every call.
     */
    fun provideStoreRepository() = getStoreRepository()

    fun provideSearchRepository() = getSearchRepository()

    fun provideRecommendRepository() = getHomeRepository()

    fun provideOrderRepository() = getOrderRepository()

    fun provideAuthRepository() = getAuthRepository()

    fun setChannel(channel: String) {
        // Fails until inject has assigned store, even though only NetworkSettings is written, so
        // the channel cannot be set before the stores exist.
        if (!this::store.isInitialized) throw UninitializedPropertyAccessException("lateinit property store has not been initialized")
        NetworkSettings.channel = channel
    }

    fun setMediaSource(mediaSource: String) {
        if (!this::store.isInitialized) throw UninitializedPropertyAccessException("lateinit property store has not been initialized")
        NetworkSettings.mediaSource = mediaSource
    }

    fun inject(context: Context) {
        if (initialized) {
            return
        }
        initialized = true

        val baseUrl = ServiceUrls.baseUrl
        // Build.MODEL is URL-encoded, so a model such as "Pixel 7" gives "Lemonovel/Android
        // Pixel+7".
        val userAgent = "Lemonovel/Android ${URLEncoder.encode(Build.MODEL, "utf-8")}"
        val appKey = AppConfig.appKey
        val language = getLanguage()
        val timeZone = TimeZone.getDefault().id
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // API 24 and later read the first entry of the locale list; older versions use the single
        // locale field.
        val locales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales.get(0)
                .toLanguageTag()
        } else {
            Resources.getSystem().configuration.locale.toLanguageTag()
        }

        // Five fields, each ended by ";": SIM operator, network country, SIM country, roaming as 1
        // or 0, and the system locale tag, for example "310260;us;us;0;en-US;".
        val operatorInfo = (telephonyManager.simOperator + ";"
                + telephonyManager.networkCountryIso + ";"
                + telephonyManager.simCountryIso + ";"
                + (if (telephonyManager.isNetworkRoaming) 1 else 0) + ";"
                + locales + ";")

        c0_2.i(
            userAgent, "ua",
            language, "lang",
            operatorInfo, "operatorInfo"
        )

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 128)

            // If the package lookup fails, appVersion keeps its prior value and inject carries on.
            NetworkSettings.appVersion = packageInfo.versionName

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        NetworkSettings.userAgent = userAgent
        NetworkSettings.appKey = appKey
        NetworkSettings.language = language
        NetworkSettings.timeZone = timeZone
        NetworkSettings.operatorInfo = operatorInfo

        val networkConfig = NetworkConfig()
        // From here store is initialized, so setChannel and setMediaSource stop throwing.
        store = CoreStore(context, networkConfig)
        NetworkSettings.platform = "1"

        commentStore = CommentStore(context, networkConfig)
        userActionStore = w0_2(context, networkConfig)
        // The created service is not kept here.
        networkConfig.create(ApiService::class.java)
        CacheClient(context)
        searchStore = SearchComponents(context, networkConfig)
        preferenceStore = PreferenceStore(context, networkConfig)

        apiStore = AdSourceHolder(context, networkConfig)
        adsStore = d2_2(context, networkConfig)

        // apply returns the same instance, so this only installs a lambda in g that calls
        // store.refreshBalance whenever it runs.
        adsStore = adsStore.apply {
            g = {
                store.refreshBalance()
            }
        }
        AdmobManager.ADS_DATA_REPOSITORY = AdsDataRepository(adsStore)

        val systemLang = store.cache.getSystemLanguage()
        // An empty cached value triggers the first-run path: resolve a locale from null, send its
        // tag, cache it under "system:lang" and save its section in the default MMKV; otherwise
        // the cached tag is resolved, but the raw cached string is what goes to NetworkSettings.
        if (systemLang.isEmpty()) {
            userLocale = LocaleUtils.resolveLocale(null)
            NetworkSettings.language = userLocale.toLanguageTag()
            store.cache.putString("system:lang", userLocale.toLanguageTag())
            MMKV.defaultMMKV().encode("section", LocaleUtils.sectionOf(userLocale))
        } else {
            userLocale = LocaleUtils.resolveLocale(Locale.forLanguageTag(systemLang))
            NetworkSettings.language = systemLang
        }

        try {
            // Any exception from setting the JVM default locale is swallowed, so inject still
            // completes with userLocale set.
            Locale.setDefault(userLocale)
        } catch (ignore: Exception) {
        }
    }
}
