/*
 * Fills a lazy list scope with one chip per searched item. Each chip is built by SearchItemContent
 * for its index and shares the same searchText state and onSearch callback.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class SearchChipsBuilder(
    private val searchedItems: List<String>,
    private val searchText: MutableState<String>,
    private val onSearch: (String) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // A null key makes Compose key items by position, and NullContentType gives every item a
        // null content type.
        lazyRow.items(
            count = searchedItems.size,
            key = null,
            contentType = ItemContentTypeLambda(NullContentType, searchedItems),
            itemContent = { i -> SearchItemContent(
                items = searchedItems,
                searchText = searchText,
                onSearch = onSearch
            )(this, i) }
        )
    }
}
