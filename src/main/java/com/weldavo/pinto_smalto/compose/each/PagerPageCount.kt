/*
 * Reports the page count as the size of the outer list, so an empty list gives zero.
 */
package com.weldavo.pinto_smalto.compose.each

private class PagerPageCount constructor(
  private val pages: List<List<Long>>
): ()->Int {
  override fun invoke(): Int {
    return pages.size
  }
}
