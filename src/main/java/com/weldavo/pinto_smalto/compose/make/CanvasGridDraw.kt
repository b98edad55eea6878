/*
 * Draws a light grey grid sized by the enclosing BoxWithConstraints; an instance is passed
 * wherever a DrawScope lambda is expected.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.weldavo.pinto_smalto.core.companion.dpf

// 가로선은 80 간격, 세로선은 45 간격으로 격자를 그림
internal class CanvasGridDraw(private val scope: BoxWithConstraintsScope): (DrawScope) -> Unit {
  override fun invoke(drawScope: DrawScope) {
    drawScope.run {
      // Starting at 80 and using until keeps lines off both edges; e.g. maxHeight 250 gives lines
      // at 80, 160 and 240, each scaled by dpf().
      for (line in 80 until (scope.maxHeight.value).toInt() step 80) {
        drawLine(
          color = Color(0xFFC9C9C9),
          start = Offset(0f, line.toFloat().dpf()),
          end = Offset(scope.maxWidth.value.dpf(), line.toFloat().dpf()),
          strokeWidth = 0.5f.dpf()
        )
      }
      // With maxWidth 100, lines fall at 45 and 90.
      for (line in 45 until (scope.maxWidth.value).toInt() step 45) {
        drawLine(
          color = Color(0xFFC9C9C9),
          start = Offset(line.toFloat().dpf(), 0f),
          end = Offset(line.toFloat().dpf(), scope.maxHeight.value.dpf()),
          strokeWidth = 0.5f.dpf()
        )
      }
    }
  }
}
