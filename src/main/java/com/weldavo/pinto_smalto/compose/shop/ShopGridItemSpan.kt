/*
 * Supplies a lazy grid span function that makes an item fill a full row.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object ShopGridItemSpan: (LazyGridItemSpanScope) -> GridItemSpan{
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyGridItemSpanScope: LazyGridItemSpanScope): GridItemSpan {
        // In a three-column grid maxLineSpan is 3, so the item covers all three cells.
        return GridItemSpan(lazyGridItemSpanScope.maxLineSpan)
    }
}
