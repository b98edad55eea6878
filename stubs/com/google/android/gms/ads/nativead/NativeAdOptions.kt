// Stand-in for the Google Mobile Ads SDK (play-services-ads): options of a native ad request (none are set).
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor() {
    class Builder {
        fun build(): NativeAdOptions = NativeAdOptions()
    }
}
