/*
 * Turns a per-item grid span function into an index-based one: the scope passes through unchanged,
 * the index picks items[i], and an index outside items throws.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ItemSpanAt(
    private val span: (LazyGridItemSpanScope,Any?)->GridItemSpan,
    private val items: List<Any?>,
):(LazyGridItemSpanScope,Int)-> GridItemSpan{ override fun invoke(scope: LazyGridItemSpanScope, i: Int) = span.invoke(scope,items[i]) }
