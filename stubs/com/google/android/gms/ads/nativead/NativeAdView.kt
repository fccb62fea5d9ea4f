// Stand-in for AdMob's NativeAdView: a plain frame that holds a native ad's views; no ad is loaded.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.widget.FrameLayout

class NativeAdView(context: Context) : FrameLayout(context)
