/*
 * Gives the pager its page count as the image list's size.
 */
package com.weldavo.pinto_smalto.compose.bbs

import com.google.android.gms.ads.nativead.NativeAd

class PagerPageCount(
    private val images: List<NativeAd.Image>
): () -> Int {
    override fun invoke() = images.size
}
