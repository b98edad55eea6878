/*
 * Draws one native ad image, picked by index and scaled to fit without cropping.
 */
package com.weldavo.pinto_smalto.compose.bbs

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdPagerImage(
    private val images : List<NativeAd.Image>,
    private val index : Int
) : @Composable () -> Unit {
    @SuppressLint("ComposableFunctionName")
    @Composable
    override fun invoke() {
        AsyncImage(
            model = if(images.isNotEmpty()){
                // The index is not bounds-checked, so callers must pass a value below images.size.
                // An empty list gives a null model.
                images[index].drawable
            }
            else{
                null
            },
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
    }
}
