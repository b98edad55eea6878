/*
 * Composable wrapper that shows the given text through PintoText when invoked.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.Composable

internal class SearchChipLabel(
    private val text: String
) {
    @Composable
    operator fun invoke() {
        PintoText(text)
    }

}
