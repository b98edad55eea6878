/*
 * Draws one cast member inside a row: a 40dp circular avatar filled with the cast colour and
 * overlaid with an image loaded through Coil, followed by the cast name. Because invoke has a
 * RowScope receiver, it can only be called from a Row, and both children become siblings in that
 * Row.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.weldavo.pinto_smalto.compose.each.getPixelSizeWithDp
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.transformation.HeadTransformation

internal class GamerCastRow(private val cast: CastModel) {
    @Composable
    operator fun RowScope.invoke() {
        // Clip comes first so that both the colour fill and the image are cut to the circle. The
        // image request uses the first entry of res, or -10_000L when res is empty.
        Box(
            Modifier.clip(CircleShape).size(40.dp).background(Color(cast.color)),
            contentAlignment = Alignment.TopStart
        ) {
            // 리소스가 없으면 -10000 으로 요청
            AsyncImage(cast.res.getOrElse(0) { -10_000L }.toLong().getImageRequestBuilder().size(getPixelSizeWithDp(40f, 3f, 5.3333335f)).transformations(HeadTransformation()).build(),
                contentDescription = null, modifier = Modifier.fillMaxSize())
        }
        PintoText(cast.name, fontSize = PintoDp.제목_16, textAlign = TextAlign.Start)
    }
}
