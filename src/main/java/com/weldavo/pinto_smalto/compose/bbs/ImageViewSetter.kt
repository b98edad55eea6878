/*
 * Hands a ComposeView to a NativeAdView so it becomes the ad's image view.
 */
package com.weldavo.pinto_smalto.compose.bbs

import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.ads.nativead.NativeAdView

class ImageViewSetter (
    private val nativeAdView: NativeAdView
) : (ComposeView) -> Unit {
    override fun invoke(it: ComposeView) {
        nativeAdView.imageView = it
    }
}
