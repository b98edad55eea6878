// Stand-in for the Google Mobile Ads SDK (play-services-ads): a rewarded ad. No ad network is reached, so no
// instance is ever made: every load reports a LoadAdError (no fill) to its callback, and callers go on without
// an ad.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

abstract class RewardedAd {
    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            LoadAdError.postNoFill(callback::onAdFailedToLoad)
        }
    }
}
