// Stand-in for the Google Mobile Ads SDK (play-services-ads): a full-screen ad. No ad network is reached, so
// no instance is ever made: every load reports a LoadAdError (no fill) to its callback.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            LoadAdError.postNoFill(callback::onAdFailedToLoad)
        }
    }
}
