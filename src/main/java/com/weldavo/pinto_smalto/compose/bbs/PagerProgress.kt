/*
 * Computes pager progress as the one-based current page over the image count, so page 0 of 4 gives
 * 0.25.
 */
package com.weldavo.pinto_smalto.compose.bbs

import androidx.compose.foundation.pager.PagerState
import com.google.android.gms.ads.nativead.NativeAd

class PagerProgress(
    private val pageState : PagerState,
    private val images : List<NativeAd.Image>
) : () -> Float {
    override fun invoke(): Float {
        return (pageState.currentPage + 1).toFloat() / images.size.toFloat()
    }
}
