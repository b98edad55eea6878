/*
 * Provides two Compose UI pieces. The first is a fixed-width card that binds a native ad to an ad
 * view and shows the ad's image and headline. The second is a dialog that splits expression ids
 * into pages of eight inside a horizontal pager, with page dots below. The ad card emits nothing
 * when the ad is null. The dialog closes only by setting the caller's visibility state to false,
 * and it builds its own list instead of adding to the caller's list.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.core.graphics.drawable.toBitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.android.gms.ads.nativead.NativeAd
import com.weldavo.pinto_smalto.core.common.PintoTextTitle
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import io.github.binishmanandhar23.admobincompose.components.native_.NativeAdView
import io.github.binishmanandhar23.admobincompose.components.native_.NativeAdViewCompose

// Game-list ad card: the native ad view with its headline below it.
@Composable
fun 목록_게임_광고(ad: NativeAd?) {
    // 셀_사진크기 is passed with Modifier to 가로전체 to size the ad view, while the column around it is
    // fixed at 105 dp wide.
    val 셀_사진크기 = 150

    // A null ad emits no layout at all, so no empty slot is reserved in the list.
    if (ad != null) {
        Column(modifier = Modifier.width(105.dp)) {
            NativeAdViewCompose(
                가로전체(
                    Modifier,
                    셀_사진크기
                )
            ) { nativeAdView ->
                nativeAdView.setNativeAd(ad)
                // setNativeAd runs before this inner view is composed, so the ad is bound to the
                // outer view first and the image view is registered afterwards.
                NativeAdView(
                    // The hosting ComposeView becomes the ad view's image asset view.
                    getNativeAdView = { view -> nativeAdView.imageView = view },
                ) {
                    // The ad's first image fills the card; an ad without images leaves it empty.
                    ad.images.firstOrNull()?.drawable?.let {
                        // The drawable is turned into a new bitmap on every recomposition, and
                        // ContentScale.Crop keeps its aspect ratio while trimming the overflow.
                        Image(it.toBitmap().asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    }
                }
            }
            띄움_세로(5)
            // An ad without a headline shows an empty title.
            PintoTextTitle(
                title = ad.headline ?: "",
                size = PintoDp.제목_15,
                weight = FontWeight.Medium
            )
        }
    }
}

// Expression picker dialog: expressions are shown in pages of 8 with page dots below.
@Composable
fun 표정_고르기(
    isVisible: MutableState<Boolean>,
    expressions: ArrayList<Long>,
    unit: (Long) -> Unit
) {
    // Dismissing only flips isVisible, so the dialog disappears only if the caller stops composing
    // it when that state turns false.
    Dialog(
        onDismissRequest = {
            isVisible.value = false
        }
    ) {
        Column(
            modifier = 모서리_둥근_배경(Modifier.width(240.dp))
                .padding(horizontal = 12.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first entry is -10000, followed by the given expressions.
            val list = arrayListOf<Long>()
            list.add(-10000)
            expressions.forEach(list::add)
            // For example, 10 expressions plus the leading entry give 11 items, which split into
            // pages of 8 and 3, so there are 2 pages.
            val sp = list.chunked(8)
            // pageCount is a lambda, so the pager reads the current number of chunks.
            val state = rememberPagerState(pageCount = { sp.size })
            PintoText(PintoLang.표정, color = PintoColor.글색_진_4B4B4B)
            띄움_세로(24)
            // Each page calls PagerPageContent with every chunk and the selection callback, then
            // invokes the result with the pager scope and page index.
            HorizontalPager(
                state = state,
                modifier = 가로전체(Modifier, 104)
            ) { page ->
                PagerPageContent(sp, unit)(this, page)
            }
            띄움_세로(14)
            // Dots appear only with two or more pages. With no expressions the leading entry still
            // makes one page, so no dots are shown.
            if (sp.size > 1)
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // There is one 8 dp dot per page, spaced 10 dp apart, and each gets its index
                    // and the shared pager state.
                    sp.forEachIndexed { index, it ->
                        Canvas(
                            Modifier
                                .size(8.dp),
                            PagerIndicatorDot(index, state)
                        )
                    }
                }
        }
    }
}
