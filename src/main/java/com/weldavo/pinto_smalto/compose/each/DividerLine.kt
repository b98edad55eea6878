/*
 * Draws a vertical line down the horizontal centre of any canvas it is handed, spanning the full
 * height, with a 1f stroke.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.core.enums.PintoColor

private object DividerLine: (DrawScope)->Unit {
  override fun invoke(canvas: DrawScope) {
    // For example, on a 300 by 40 canvas the line runs from (150, 0) to (150, 40).
    canvas.drawLine(
      color = PintoColor.글색_연_9C9C9C.light,
      start = Offset(canvas.size.width /2f, 0f),
      end = Offset(canvas.size.width /2f, canvas.size.height),
      strokeWidth = 1.dp.value
    )
  }
}
