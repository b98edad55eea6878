/*
 * Draws one cast member as a row entry: 얼굴2 gets an image request built from the cast's first
 * resource id at 12 dp. Then the cast name follows in a 93 dp wide text, cut with an ellipsis and
 * colored by getFontColor of the theme color.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.얼굴2
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.companion.getFontColor
import com.weldavo.pinto_smalto.core.companion.getImageRequest
import com.weldavo.pinto_smalto.core.enums.PintoDp

class CastRowContent(
    private val cast: CastModel,
    private val themeColor: Color,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // When cast.res is empty, the fixed id -10000L is passed to getImageRequest in place of a
        // first resource.
        얼굴2(
            (if (cast.res.size > 0) cast.res[0] else -10000L).getImageRequest(),
            Modifier.size(12.dp)
        )
        PintoText(
            cast.name,
            modifier = Modifier.width(93.dp),
            color = themeColor.getFontColor(), fontSize = PintoDp.평문_12,
            overflow = TextOverflow.Ellipsis
        )
    }
}
