/*
 * Draws a horizontal, scrollable row of cast thumbnails in which one cast can be shown as
 * selected. 아이템_캐스트 passes each key/model pair to a private adapter. The adapter loads the face
 * image, clips it to a circle and adds a main-color ring when the cast's key matches selectKey.
 * Taps report the key through unit, so the highlight moves only when the caller updates selectKey.
 * The adapter and both public wrappers all delegate to the string-label 둥근_썸네일과_라벨 overload.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.transformation.HeadTransformation

@Composable
fun 아이템_캐스트(
    castList : List<Pair<Long,CastModel>>,
    selectKey : MutableState<Long>,
    background: Color = Color.Unspecified,
    contentPadding: PaddingValues = PaddingValues(),
    horizontalArrangement: Arrangement.Horizontal,
    firstItem : @Composable () -> Unit = {},
    unit : (Long) -> Unit = {}
) {
    // Because selectKey.value is read during composition below, changing that state recomposes the
    // row and moves the highlight.
    LazyRow(
        modifier = Modifier
            .가로전체(80)
            .background(background),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
        contentPadding = contentPadding
    ) {
        // firstItem always takes a leading slot, even with the default empty lambda. It sits
        // before the casts and is spaced by horizontalArrangement like they are.
        item {
            firstItem()
        }
        // Each pair's first value is the key that is compared with selectKey and handed to unit.
        // For example, with keys 3 and 7 and selectKey 7, only the second cast gets the border.
        items(castList) { cast ->
            어댑터_캐스트(
                face = cast.second.getResFace(),
                label = cast.second.name,
                select = cast.first == selectKey.value,
                unit = {
                    unit(cast.first)
                }
            )
        }
    }
}

@Composable
private fun 어댑터_캐스트(
    face : Long,
    label : String,
    select : Boolean,
    unit: () -> Unit
) {
    // Selected casts get a circular border in the main color
    @Composable
    fun Modifier.setBorder(
        select: Boolean
    ): Modifier = if (select)
        border(
            width = 1.5.dp,
            color = PintoColor.메인_컬러_FFAEAE.nowColor(),
            shape = CircleShape
        ) else this

    // The image is sized to 40.dp, clipped to a circle, then bordered with CircleShape, so the
    // ring follows the clipped outline. For unselected casts the modifier is passed through
    // unchanged.
    둥근_썸네일과_라벨(thumbNailUnit = {
        AsyncImage(
            model = face.getImageRequestBuilder()
                .transformations(
                    HeadTransformation()
                )
                .size(getPixelSizeWithDp(40f, ratio = 3f, scale = 5.3333335f))
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .setBorder(select)
        )
    },
        label = label,
        clickAction = { unit() }
    )
}

@Composable
fun 둥근_썸네일과_라벨(
    thumbNailUnit: @Composable () -> Unit,
    label : PintoLang,
    clickAction: () -> Unit
) {
    // Turns the PintoLang into text via getLang(), then delegates to the string-label overload.
    둥근_썸네일과_라벨(
        thumbNailUnit = thumbNailUnit,
        label = label.getLang(),
        clickAction = clickAction
    )
}

@Composable
fun 둥근_썸네일(
    thumbNailUnit: @Composable () -> Unit,
    clickAction: () -> Unit
) {
    // Delegates with a null label, reusing the same thumbnail and click handling as the labelled
    // variants.
    둥근_썸네일과_라벨(
        thumbNailUnit = thumbNailUnit,
        label = null,
        clickAction = clickAction
    )
}
