// Stand-in for Google AdMob's entry, request and load error: nothing is fetched.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    var initialized = false

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

class LoadAdError(val code: Int, val message: String)

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}
