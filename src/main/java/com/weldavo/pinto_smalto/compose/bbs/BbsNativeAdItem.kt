/*
 * Appends one LazyColumn item that shows a native ad like a feed entry: a header with the
 * advertiser and an ad label, the first ad image inside the ad view, an expandable body, and a
 * divider. Texts and images are read from nativeAdState at composition, with empty fallbacks while
 * it holds null, but the view is bound to the separate ad argument. The body's line limit is kept
 * in remember inside the item, so expanding one ad leaves the other rows unchanged.
 */
package com.weldavo.pinto_smalto.compose.bbs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

import com.google.android.gms.ads.nativead.NativeAd
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.가로전체
import com.weldavo.pinto_smalto.compose.each.광고_라벨
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp

import io.github.binishmanandhar23.admobincompose.components.native_.NativeAdViewCompose

fun LazyListScope.BbsNativeAdItem(
    nativeAdState: State<NativeAd?>,
    ad: NativeAd
) = item {
    // 본문 줄 수 (초기 3줄)
    var titleLines by remember { mutableIntStateOf(3) }
    Column {
        // Spacer with weight 1f pushes the ad label to the row's right end.
        Row(
            Modifier.padding(vertical = 5.dp).가로전체(36),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PintoRow(Modifier, PintoDp.띄우기_10) {
                PintoText(nativeAdState.value?.advertiser ?: "")
            }
            Spacer(Modifier.weight(1f))
            광고_라벨(PaddingValues())
        }

        // A null state gives an empty list, so no image is drawn, yet the ad view below is still
        // bound.
        val images = nativeAdState.value?.images ?: emptyList()
        NativeAdViewCompose { nativeAdView ->
            // 첫 번째 광고 이미지를 띄우고 광고 뷰에 연결한다.
            images.firstOrNull()?.drawable?.let {
                Image(it.toBitmap().asImageBitmap(), null, Modifier.fillMaxWidth())
            }
            nativeAdView.setNativeAd(ad)
        }

        val body = nativeAdState.value?.body ?: ""
        // isBlank also skips whitespace-only bodies and the empty fallback used while the state is
        // null.
        if (!body.isBlank()) {
            PintoText(
                body,
                Modifier.padding(vertical = 5.dp).클릭 {
                    // Taps alternate 3 -> Int.MAX_VALUE -> 3, and the ellipsis only appears in the
                    // 3-line state.
                    titleLines = if (titleLines == Int.MAX_VALUE)
                        3
                    else {
                        Int.MAX_VALUE
                    }
                },
                textAlign = TextAlign.Start,
                maxLines = titleLines,
                overflow = TextOverflow.Ellipsis
            )
        }

        HorizontalDivider(color = PintoColor.글색_연연_E9E9E9.nowColor())
    }
}
