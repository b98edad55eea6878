/*
 * Keeps a file-private Done icon composable, drawn through use with PintoColor.핀토_글씨_White.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.core.companion.use
import com.weldavo.pinto_smalto.core.enums.PintoColor

/**
 * The RowScope receiver lets it be invoked only inside row-scoped content.
 */
private val doneIcon: @Composable RowScope.() -> Unit = {
    use(Icons.Default.Done, PintoColor.핀토_글씨_White)
}
