/*
 * Renders one pager page as a 16:9 Compose native ad view that shows the image at the page's
 * index.
 */
package com.weldavo.pinto_smalto.compose.bbs

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.github.binishmanandhar23.admobincompose.components.native_.NativeAdView as ComposeNativeAdView

class NativeAdPagerPage(
    private val nativeAdView: NativeAdView,
    private val images : List<NativeAd.Image>
    ) {
    @SuppressLint("ComposableFunctionName")
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // ImageViewSetter hands the created ComposeView to the platform NativeAdView as its
        // imageView, while the composable lambda draws the image. The page number is also used as
        // the image index.
        ComposeNativeAdView(
            modifier = Modifier
                .aspectRatio(
                    16f/9f
                ),
            content = ImageViewSetter(nativeAdView),
            composable = {
                NativeAdPagerImage(images,page).invoke()
            },
        )
    }
}
