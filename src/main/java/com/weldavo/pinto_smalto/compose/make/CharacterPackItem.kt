/*
 * One class holds two kinds of character-pack UI, and the constructor decides which kind. The row
 * form hands the pack ids to CharacterPackRow, with a MakeFaceAction and a RemoveFaceAction built
 * from its view models. The image form draws a single head image for one index. That image is
 * loaded through an image request with HeadTransformation, and a long press passes its id to
 * onRemove.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.weldavo.pinto_smalto.compose.each.getPixelSizeWithDp
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.transformation.HeadTransformation
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmResList

/**
 * The character pack: either the lazy-list item that puts the pack row between a 15 spacer above
 * and a 20 spacer below (both handlers share the same vmCast), or one round head image of the pack.
 */
internal class CharacterPackItem private constructor(
    private val bodyList: List<Long>,
    private val vmCast: VmCast?,
    private val castNameLocal: String,
    private val bioLocal: String,
    private val vmResList: VmResList?,
    private val itemSize: Int,
    private val onRemove: (Long) -> Unit,
) {
    /**
     * In the row form, itemSize stays 0 and onRemove is a no-op, because only the indexed invoke
     * reads them.
     */
    constructor(bodyList: List<Long>, vmCast: VmCast, castNameLocal: String, bioLocal: String, vmResList: VmResList) :
        this(bodyList, vmCast, castNameLocal, bioLocal, vmResList, 0, {})

    // 캐릭터 팩 목록의 원형 머리 이미지 아이템
    constructor(items: List<Long>, itemSize: Int, onRemove: (Long) -> Unit) :
        this(items, null, "", "", null, itemSize, onRemove)

    /**
     * Call this only on an instance built with the row constructor. The image constructor leaves
     * vmCast and vmResList null, and the !! checks below would throw.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        15.띄움_세로()
        CharacterPackRow(
            bodyList,
            MakeFaceAction(vmCast!!, castNameLocal, bioLocal, vmResList!!),
            RemoveFaceAction(vmCast)
        )
        20.띄움_세로()
    }

    /**
     * Call this on an instance built with the image constructor, with index in
     * 0..bodyList.lastIndex. For example, with three ids and itemSize 48, index 2 draws the third
     * id in a 48.dp circle.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = bodyList[index]
        // cache is only the border width, 1.5 dp.
        val cache = 1.5f
        // pointerInput is keyed on item and onRemove, so the gesture detector restarts when this
        // slot shows another id or gets a new callback. A long press then reports the id that is
        // shown now.
        Box(
            Modifier
                .size(itemSize.dp)
                .border(cache.dp, Color(0xFFDBDBDB), CircleShape)
                .pointerInput(item, onRemove, characterPackRemoveGesture(item, onRemove, index)),
            Alignment.TopStart
        ) {
            // The pixel size comes from getPixelSizeWithDp with itemSize and the factors 1f and
            // 16f / 3f. FillHeight scales the image to the box height, and the circle clip then
            // trims any width that spills past the box.
            AsyncImage(
                getImageRequestBuilder(item)
                    .transformations(HeadTransformation())
                    .size(getPixelSizeWithDp(itemSize.toFloat(), 1f, 16f / 3f))
                    .build(),
                null,
                Modifier.fillMaxSize().clip(CircleShape),
                contentScale = ContentScale.FillHeight
            )
        }
    }
}

/** A long press on a pack item removes it. */
private fun characterPackRemoveGesture(item: Long, onRemove: (Long) -> Unit, index: Int): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(onLongPress = { onRemove(item) })
}
