// Stand-in for the Google Mobile Ads SDK (play-services-ads): told how a rewarded ad's load ended.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.LoadAdError

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
