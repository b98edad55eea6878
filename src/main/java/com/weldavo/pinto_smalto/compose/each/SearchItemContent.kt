/*
 * Draws one unselected InputChip for items[i]. Clicking it runs SearchChipClick, and its label is
 * a SearchChipLabel for the same text.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.InputChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SearchItemContent(
    private val items: List<String>,
    private val searchText: MutableState<String>,
    private val onSearch: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // i must be within the bounds of items; the builder only passes indices below
        // searchedItems.size.
        val text = items[i]
        InputChip(
            selected = false,
            onClick = SearchChipClick(searchText, text, onSearch),
            label = { SearchChipLabel(text)() },
        )
    }
}
