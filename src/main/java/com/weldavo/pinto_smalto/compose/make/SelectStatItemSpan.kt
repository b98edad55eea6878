/*
 * Maps an index to a grid span by calling span on that entry of items, with the given span scope
 * as receiver.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class SelectStatItemSpan(
    private val span: (LazyGridItemSpanScope.(Any?) -> GridItemSpan),
    private val items: List<Any?>
) {

    operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
