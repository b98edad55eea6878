/*
 * Adapts an item-based span lambda to an index-based span callback. It passes the grid's span
 * scope through unchanged, along with items[idx].
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class StatSelectItemSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    val items: List<*>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan{

    override fun invoke(
        scope: LazyGridItemSpanScope,
        idx: Int
    ): GridItemSpan {
        // An idx outside the list's range throws before span is called.
        return span(scope, items[idx])
    }
}
