// Stand-in for the Google Mobile Ads SDK (play-services-ads): start-up of the SDK, which has nothing to start
// since no ad network is reached.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}
}
