// Stand-in for the Google Mobile Ads SDK (play-services-ads): the error a failed ad load reports.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class LoadAdError(val code: Int, val message: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message)"

    internal companion object {
        /** Reports, on the main thread as the real SDK does, that no ad was loaded: there is no ad network here. */
        fun postNoFill(report: (LoadAdError) -> Unit) {
            Handler(Looper.getMainLooper()).post {
                report(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "no ad network in this build"))
            }
        }
    }
}
