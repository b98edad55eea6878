/*
 * Adapts a span function that takes an item to the grid's index-based span callback by looking up
 * items at that index and passing it with the scope.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ItemSpan(private val span: (LazyGridItemSpanScope, Any?)->GridItemSpan, private val items: List<Any?>): (LazyGridItemSpanScope, Int)->GridItemSpan {
  override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan = span(p1, items[p2])
}
