/*
 * Computes a grid cell's span from its position by looking up items[index] and passing it,
 * together with the span scope, to span.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import kotlin.jvm.internal.Lambda

class EachComposeKt57InvokeInlinedItemsDefault8(
    private val span: Function2<LazyGridItemSpanScope, Any, GridItemSpan>,
    private val items: List<ModelGameList>,
) : Lambda<GridItemSpan>(2),
    kotlin.jvm.functions.Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * The scope is passed through unchanged, so span can decide the width from both the scope and
     * the item.
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = span.invoke(scope, items[index])
}
