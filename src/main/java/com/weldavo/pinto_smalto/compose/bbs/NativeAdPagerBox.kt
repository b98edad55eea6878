/*
 * Binds a native ad to the platform NativeAdView and, when the ad has images, shows them in a
 * horizontal pager. Each page is built by NativeAdPagerPage, which registers its view as the ad
 * view's image view. PagerPageCount and PagerProgress take the page count and the progress from
 * the same image list.
 */
package com.weldavo.pinto_smalto.compose.bbs

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.weldavo.pinto_smalto.core.enums.PintoColor

class NativeAdPagerBox(
    private val ad: NativeAd,
    private val images : List<NativeAd.Image>
) {
    @SuppressLint("ComposableFunctionName")
    @Composable
    operator fun invoke(nativeAdView: NativeAdView) {

        // This runs on every recomposition of this function, ahead of the pager pages.
        nativeAdView.setNativeAd(ad)

        // With an empty image list only the binding happens, with no pager and no progress bar.
        if(images.isNotEmpty()){
            // The page count is taken from the size of the image list.
            val pageState = rememberPagerState(
                pageCount = PagerPageCount(images)
            )

            val copyImages = images
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Pager Pages
                HorizontalPager(
                    modifier = Modifier,
                    state = pageState,
                ) { page ->
                    NativeAdPagerPage(
                        nativeAdView,
                        copyImages).invoke(this, page)
                }

                // A single image gets no progress bar. With three images, page index 1 fills 2/3
                // of the bar.
                if(copyImages.size > 1){
                    // Pager Progress Bar
                    LinearProgressIndicator(
                        progress = PagerProgress(pageState,copyImages),
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(10.dp)
                            .fillMaxWidth(0.3f),
                        color = PintoColor.메인_컬러_FFAEAE.nowColor(),
                        trackColor = LocalContentColor.current.copy(
                            alpha = .38f
                        ),
                        strokeCap = StrokeCap.Round
                    )
                }
            }
        }
    }
}
