/*
 * Click handler that makes text the current search and runs onSearch.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.MutableState

internal class SearchChipClick(
    private val searchText: MutableState<String>,
    private val text: String, private val onSearch: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Clicking the chip already shown in searchText does nothing, so onSearch is not repeated.
        if (searchText.value == text) return
        searchText.value = text
        onSearch(text)
    }
}
