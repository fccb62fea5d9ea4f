// Stand-in for AdMob's interstitial ad: a load reports no fill unless a test's own call sets fill; a shown
// ad is recorded.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()

class InterstitialAd private constructor(val adUnitId: String) {
    fun show(activity: Activity) {
        shown += adUnitId
    }

    companion object {
        var fill = false
        val shown = mutableListOf<String>()

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            if (fill) callback.onAdLoaded(InterstitialAd(adUnitId))
            else callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."))
        }
    }
}
