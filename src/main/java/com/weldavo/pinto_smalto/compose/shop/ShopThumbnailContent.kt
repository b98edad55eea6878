/*
 * Fills its box with an item thumbnail that Coil loads asynchronously from the address
 * getThumbFromWebAddr derives from the model's resKey.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil.compose.AsyncImage

import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProList2
import com.weldavo.pinto_smalto.core.companion.getThumbFromWebAddr
import com.weldavo.pinto_smalto.core.enums.ResType

internal class ShopThumbnailContent(
    private val model: ModelProList2,
    private val cat: ResType
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // Items of type 캐릭터 use Fit, so the whole picture stays visible and may leave margins. All
        // other types use Crop, which fills the box and cuts off the overflow.
        val contentScale = if (cat == ResType.캐릭터) {
            ContentScale.Fit
        } else {
            ContentScale.Crop
        }
        // With a null contentDescription, accessibility services treat the image as decorative.
        AsyncImage(
            model = model.resKey.getThumbFromWebAddr(),
            contentDescription = null,
            contentScale = contentScale,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
