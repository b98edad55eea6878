// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no registry serves:
// an ad request carries nothing, since no ad network is reached.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        /** The code a load reports when no ad could be had. */
        const val ERROR_CODE_NO_FILL = 3
    }
}
