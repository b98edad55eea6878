/*
 * Composable invoked with a RowScope; its body is empty, so it emits no UI.
 */
package com.weldavo.pinto_smalto.compose.comment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

private object EachCommentsTextButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {}
}
