/*
 * Provides two stateless composables: a round floating action button showing a white-tinted
 * drawable on the main theme color, and a plus sign made of two crossed rounded bars. Clicks are
 * only passed on through onClick.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp

// Composable helpers for a floating action button and for a plus-shaped drawing.
@Composable
fun 플로팅_액션_버튼(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_plus,
    iconSz: PintoDp = PintoDp.아이콘_24,
    onClick: () -> Unit
) {
    // Padding comes before size, so the 16 dp sits outside the 55 dp circle and the button takes
    // 71 dp of height.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier
            .padding(
                bottom = 16.dp
            )
            .size(55.dp)
            .bounceClick(),
        shape = CircleShape,
        containerColor = PintoColor.메인_컬러_FFAEAE.nowColor(),
        elevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = 6.dp
        )
    ) {
        // The icon's size comes from iconSz alone and does not follow the fixed button size.
        PintoIcon(
            resId = icon,
            modifier = Modifier
                .size(iconSz.dp()),
            color = PintoColor.흰글씨
        )
    }
}

// Draws a plus sign from two crossing rounded bars.
@Composable
fun 그리기_플러스(
    길이: Int,
    굵기: Float,
    color: Color = PintoColor.메인_컬러_더연_FFD5D5.nowColor()
) {
    // The two Canvas calls are siblings, so they form a cross only if the caller's parent overlaps
    // and centers them.
    Canvas(
        modifier = Modifier
            .size(
                width = 길이.dp,
                height = 굵기.dp
            )
    ) {
        // CornerRadius is given in pixels, not dp, so the rounding does not scale with 굵기.
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(50f)
        )
    }
    // The vertical bar swaps width and height: 길이 20 and 굵기 4 give a 20×4 dp bar, then a 4×20 dp
    // bar.
    Canvas(modifier = Modifier
        .size(
            width = 굵기.dp,
            height = 길이.dp
        )
    ) {
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(50f)
        )
    }
}
