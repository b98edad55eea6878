/*
 * Keeps one rewarded and one interstitial AdMob ad ready to show. initAdManager starts both loads,
 * and the load callbacks store each ad in its field. Each show method attaches a dismiss callback
 * that clears the field and loads a replacement. Only successful loads are handled, so a failed
 * load leaves the field unchanged.
 */
package com.weldavo.pinto_smalto.core.utils

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.weldavo.pinto_smalto.R
import io.github.binishmanandhar23.admobincompose.utils.LibraryUtils

object AdManager{
    /**
     * Null until a rewarded ad loads, and null again after one is dismissed.
     */
    var adReward : RewardedAd? = null
    var adInterstitialAd: InterstitialAd? = null

    fun initAdManager(context: Context){
        loadAdInterstitial(context)
        loadAdReward(context)
    }

    fun showReward(context: Context, showAd: Boolean, onCallback: () -> Unit) {
        // Attached before show so that dismissal clears the field and starts the next load.
        adReward?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                adReward = null
                loadAdReward(context)
            }
        })

        // With no loaded ad or showAd false, onCallback runs at once; otherwise it runs from the
        // reward listener once the user earns the reward.
        if(adReward!=null && showAd){
            val activity = LibraryUtils.getActivity(context)
            if (activity != null) {
                adReward!!.show(activity) {
                    onCallback()
                }
            }
        }else{ onCallback() }
    }

    fun showInterstitialAd(context: Context, showAd: Boolean) {
        adInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                adInterstitialAd = null
                loadAdInterstitial(context)
            }
        }

        // Unlike showReward, this gives no callback when no ad is shown.
        if(showAd) {
            val activity = LibraryUtils.getActivity(context)
            if (activity != null) {
                adInterstitialAd?.show(activity)
            }
        }
    }

    private fun loadAdReward(context: Context) {
        RewardedAd.load(
            context, context.getString(R.string.admob_reward), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    super.onAdLoaded(rewardedAd)
                    adReward = rewardedAd
                }
            }
        )
    }

    private fun loadAdInterstitial(context: Context) {
        InterstitialAd.load(
            context, context.getString(R.string.admob_foward),AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    adInterstitialAd = interstitialAd
                }
            }
        )
    }
}
