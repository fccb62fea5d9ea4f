package group.deny.ad.manager

import android.app.Activity
import android.app.Application
import app.framework.common.injection.RepositoryProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.database.AdsConfigEntity
import io.reactivex.Maybe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The ads entry: its repository, set by inject, and the server times it receives; each server time
 * refreshes the user's ads config.
 */
object AdmobManager {
    var init = true
    lateinit var ADS_DATA_REPOSITORY: AdsDataRepository

    @Volatile
    var serverTime = 0L

    val adsObserver = object : Observer<Long> {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(time: Long) {
            serverTime = time
            ADS_DATA_REPOSITORY.getAdsConfig(RepositoryProvider.getUserId()).subscribe({}, {})
        }

        override fun onError(e: Throwable) {}

        override fun onComplete() {}
    }

    fun registerCallback(application: Application) {
        MobileAds.initialize(application)
    }

    /** The page's ad config, empty when the page shows no ad (the reader asks for its chapter-end ad). */
    fun adConfig(page: String): Maybe<AdsConfigEntity> =
        ADS_DATA_REPOSITORY.getAdsConfig(RepositoryProvider.getUserId())
            .flatMapMaybe { list -> list.firstOrNull { it.page == page }?.let { Maybe.just(it) } ?: Maybe.empty() }

    /** Loads and shows the config's interstitial; onResult(false) when nothing fills it. */
    fun showAd(activity: Activity, config: AdsConfigEntity, onResult: (Boolean) -> Unit) {
        InterstitialAd.load(activity, config.id, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.show(activity)
                ADS_DATA_REPOSITORY.saveShowTime(config, System.currentTimeMillis())
                onResult(true)
            }

            override fun onAdFailedToLoad(error: LoadAdError) = onResult(false)
        })
    }
}
