/*
 * Fills the drawing area's inscribed circle with a twelve-hue sweep gradient, usable wherever a
 * DrawScope lambda is accepted.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

object ColorWheelDrawer: (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // With no center given, the sweep centers on the draw area and spaces the colors evenly
        // clockwise from the positive x-axis.
        val colorWheelBrush = Brush.sweepGradient(
            listOf(
                Color(0xFFFF0080), // Rose
                Color(0xFFFF0000), // Red
                Color(0xFFFF00CC), // Magenta
                Color(0xFF5500FF), // Violet
                Color(0xFF0021FF), // Blue
                Color(0xFF00F6FF), // Cyan
                Color(0xFF00FF54), // Green (Spring)
                Color(0xFF0EFF00), // Green
                Color(0xFF8CFF00), // Green (Lime)
                Color(0xFFEDFF00), // Yellow
                Color(0xFFFF9100), // Orange
                Color(0xFFFF3400), // Orange (Red-ish)
            ),
        )

        // Default radius is half the shorter side, so a 200×100 area gets a 50-radius wheel.
        canvas.drawCircle(
            brush = colorWheelBrush
        )
    }
}
