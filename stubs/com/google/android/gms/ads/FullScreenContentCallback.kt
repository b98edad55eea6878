// Stand-in for the Google Mobile Ads SDK (play-services-ads): events of an ad shown full screen.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
