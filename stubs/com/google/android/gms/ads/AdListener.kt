// Stand-in for the Google Mobile Ads SDK (play-services-ads): the ad-event listener type that a native ad
// state can be given (the app passes none).
package com.google.android.gms.ads

open class AdListener
