/*
 * Paints a filled circle whose color sweeps through twelve fixed stops around its center, as the
 * backdrop of a theme color wheel.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// 테마 색상 휠
internal object ThemeColorWheel {
    operator fun invoke(canvas: DrawScope) {
        canvas.apply {
            val brush = Brush.sweepGradient(listOf(
                Color(0xFFFF0080),
                Color(0xFFFF0000),
                Color(0xFFFF00CC),
                Color(0xFF5500FF),
                Color(0xFF0021FF),
                Color(0xFF00F6FF),
                Color(0xFF00FF54),
                Color(0xFF0EFF00),
                Color(0xFF8CFF00),
                Color(0xFFEDFF00),
                Color(0xFFFF9100),
                Color(0xFFFF3400),
            ))
            // With the default radius and center the circle fills the shorter side of the draw
            // area, and since the first and last stops differ, a hard edge shows where the sweep
            // wraps.
            drawCircle(
                brush,)
        }
    }
}
