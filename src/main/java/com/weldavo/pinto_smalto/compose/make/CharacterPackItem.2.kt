package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.weldavo.pinto_smalto.compose.each.getPixelSizeWithDp
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.transformation.HeadTransformation

// 캐릭터 팩 목록의 원형 머리 이미지 아이템
internal class CharacterPackItem(
    private val items: List<Long>,
    private val itemSize: Int,
    private val onRemove: (Long) -> Unit
) {
    /**
     * Renders the item at index as a circle of itemSize dp.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must be valid for items, or this throws.
        val item = items[index]
        // Border width in dp.
        val cache = 1.5f
        // The remove gesture gets this item's id and its list index.
        Box(
            Modifier
                .size(itemSize.dp)
                .border(cache.dp, Color(0xFFDBDBDB), CircleShape)
                .pointerInput(Unit, characterPackRemoveGesture(item, onRemove, index)),
            Alignment.TopStart
        ) {
            // Image is decoded at a pixel size derived from itemSize, cut to a circle and scaled
            // to fill the height.
            AsyncImage(
                getImageRequestBuilder(item)
                    .transformations(HeadTransformation())
                    .size(itemSize.getPixelSizeWithDp(0f, 3f, 16f / 3f))
                    .build(),
                null,
                Modifier.fillMaxSize().clip(CircleShape),
                contentScale = ContentScale.FillHeight
            )
        }
    }
}
