// Stand-in for the Google Mobile Ads SDK (play-services-ads): the view a native ad is bound to, a plain
// FrameLayout that keeps the ad and its image view (nothing is tracked or reported).
package com.google.android.gms.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context) : FrameLayout(context) {
    private var nativeAd: NativeAd? = null

    var imageView: View? = null

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
