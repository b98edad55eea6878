/*
 * Draws a save's progress ring as a light grey full circle for the track, then an arc from the top
 * (270°) sweeping clockwise. Both are 3 dp strokes sized to the draw area.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.room.SaveGameEntity

internal class SaveGameProgressCanvas(
    private val entity: SaveGameEntity
) : (DrawScope) -> Unit {
    /**
     * epiProgress is used directly as degrees of sweep, so 90 fills a quarter of the ring and 360
     * fills the whole ring.
     */
    override fun invoke(drawScope: DrawScope) {
        //기본
        drawScope.drawCircle(
            color = Color(0xFFEDEDED),
            style = Stroke(width = with(drawScope) { 3f.dp.toPx() })
        )

        //에피소드 프로그래스
        drawScope.drawArc(
            color = PintoColor.메인_컬러_FFAEAE.light,
            startAngle = 270f,
            sweepAngle = entity.epiProgress,
            useCenter = false,
            style = Stroke(width = with(drawScope) { 3f.dp.toPx() }, cap = StrokeCap.Round)
        )
    }
}
