/*
 * Draws a native ad's icon and headline inside a row. The ad is read through a State, so this
 * content recomposes when the ad arrives or changes.
 */
package com.weldavo.pinto_smalto.compose.bbs

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.android.gms.ads.nativead.NativeAd
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.enums.PintoDp

class NativeAdIconContent(
    private val nativeAd : State<NativeAd?>
) {
    @SuppressLint("ComposableFunctionName")
    @Composable
    operator fun invoke(pintoRow: RowScope) {

        // A null ad or icon gives a null model, and a missing or failed icon falls back to the
        // default profile drawable.
        AsyncImage(
            nativeAd.value?.icon?.drawable,
            null,
            modifier = Modifier
                .size(36.dp),
            placeholder = painterResource(R.drawable.ic_default_profile),
            error = painterResource(R.drawable.ic_default_profile)
        )

        // A null ad or headline shows an empty string rather than removing the text.
        PintoText(
            text = nativeAd.value?.headline ?:"",
            fontSize = PintoDp.제목_16
        )
    }
}
