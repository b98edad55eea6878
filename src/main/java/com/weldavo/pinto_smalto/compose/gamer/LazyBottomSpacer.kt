/*
 * Adds a spacer to a lazy list item, as tall as the bottom inset of the given PaddingValues. This
 * lets the last rows scroll clear of whatever occupies that padding.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.LazyBottomSpacer(
    paddingValues: PaddingValues
) {
    Spacer(
        Modifier.height(paddingValues.calculateBottomPadding())
    )
}
