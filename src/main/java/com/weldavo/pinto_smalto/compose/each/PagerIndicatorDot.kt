/*
 * Draws one indicator dot as a circle using drawCircle's default centre and radius, in one colour
 * when page equals the pager's current page and in the other colour otherwise.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class PagerIndicatorDot constructor(
  private val page: Int,
  private val pagerState: PagerState
): (DrawScope)->Unit {
  override fun invoke(canvas: DrawScope) {
    canvas.drawCircle(
      color = Color(if (page == pagerState.currentPage) 4294946478L else 4292598747L))
  }
}
