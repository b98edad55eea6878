/*
 * Draws one cell of a save-game grid: a circular cover image over a ring showing episode progress,
 * with the game title below. The whole column takes taps and long presses through ClickAction and
 * LongClickAction objects that carry the cell's entry. These are remembered per callback and
 * entry, so the same instances are reused across recompositions while both stay unchanged. The
 * ring's drawing function, SaveGameProgressCanvas, is remembered per entry.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.클릭_롱클릭
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.room.SaveGameEntity

/**
 * Reads the entry at index from items, so index must lie within items; itemSize sets both the
 * column width and the square box that centers the ring and the cover.
 */
@Composable
internal fun LazyGridItemScope.SaveGameGridItem(
    items: List<SaveGameEntity>,
    itemSize: Dp,
    onLongClick : (SaveGameEntity) -> Unit,
    onClick : (SaveGameEntity) -> Unit,
    index : Int
) {
    val entity = items[index]

    Column(
        modifier = Modifier
            .width(itemSize)
            .클릭_롱클릭(
                onLongClick = remember(onLongClick, entity) {
                    LongClickAction(
                        onLongClick = onLongClick,
                        entity = entity
                    )
                },
                onClick = remember(onClick, entity) {
                    ClickAction(
                        onClick = onClick,
                        entity = entity
                    )
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.size(itemSize),
            contentAlignment = Alignment.Center
        ) {
            // The 102 dp ring is larger than the 95 dp cover clipped to a circle on top of it, so
            // the 3 dp progress stroke stays visible around the edge of the image.
            Canvas(
                modifier = Modifier.size(102.dp),
                onDraw = remember(entity) { SaveGameProgressCanvas(entity) }
            )

            // Loads the cover from the URL built from the entry's game key; if loading fails, the
            // bundled placeholder drawable is shown instead.
            AsyncImage(
                model = PintoFile.게임_표지.getUrl(entity.gameKey),
                contentDescription = null,
                modifier = Modifier
                    .size(95.dp)
                    .clip(CircleShape),
                error = painterResource(R.drawable.ic_basis_img_100x100),
                contentScale = ContentScale.Crop
            )
        }

        띄움_세로(11)

        PintoText(
            items[index].gmTitle,      // 아이템 타이틀
            color = PintoColor.글색_진_4B4B4B,
            fontSize = PintoDp.평문_12,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
