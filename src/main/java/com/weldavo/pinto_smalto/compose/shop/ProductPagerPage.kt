/*
 * Draws one page of a product pager, picking the layout from the product's cat. Image types show
 * that page's resource as a 360 by 480 dp DCI-P3 image with PickItemAction attached through 클릭.
 * Sound types show a music icon with the page's resource title and ask VmShopItems to play a
 * sound. Every other type draws nothing.
 */
package com.weldavo.pinto_smalto.compose.shop

import android.graphics.ColorSpace

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.companion.dataImage
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.view_model.VmShopItems

/**
 * Keeps the product, shop view model and pager state shared by every page; Page needs a PagerScope
 * receiver, which a pager's content lambda supplies.
 */
class ProductPagerPage(
    private val item: ModelPro,
    private val vmShopItems: VmShopItems,
    private val pagerState: PagerState
) {

    @Composable
    fun PagerScope.Page(page: Int) {
        // cat is read as a ResType ordinal, so any value outside 0 until ResType.values().size
        // throws.
        val type = ResType.values()[item.cat]
        when (type) {
            ResType.배경, ResType.캐릭터, ResType.이벤트 -> {
                // Character images use Fit so the whole image shows, while background and event
                // images use Crop to fill the box.
                AsyncImage(
                    model = ImageRequest.Builder(CXT)
                        .colorSpace(ColorSpace.get(ColorSpace.Named.DCI_P3))
                        // -10000L is used as the key when the product has no resources
                        .dataImage(if (item.res.isNotEmpty()) item.res[page].key else -10000L)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            width = 360.dp,
                            height = 480.dp
                        )
                        .클릭(PickItemAction(item, page, type)),
                    contentScale = type.let { if (it == ResType.캐릭터) ContentScale.Fit else ContentScale.Crop }
                )
            }
            ResType.음악, ResType.효과음 -> {
                Box(
                    modifier = Modifier.size(360.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        PintoIcon(R.drawable.ic_music)
                        PintoText(
                            if (item.res.isNotEmpty()) item.res[page].title else ""
                        )
                    }
                }
                // The key comes from pagerState.currentPage, not page, so every composed sound
                // page asks for the shown page's sound, and the call repeats on each
                // recomposition.
                vmShopItems.playSound(
                    type,
                    if (item.res.isNotEmpty()) item.res[pagerState.currentPage].key else -10000L
                )
            }
            else -> {}
        }
    }
}
