// Stand-in for the Google Mobile Ads SDK (play-services-ads): a loaded native ad's assets, as the app reads
// them. No ad network is reached, so no instance is ever made.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val advertiser: String?
    abstract val icon: Image?
    abstract val images: List<Image>

    abstract class Image {
        abstract val drawable: Drawable?
    }
}
