/*
 * Wraps a composable lambda in a class whose invoke simply renders it.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.Composable

internal class FullScreenDialogContent(
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        content()
    }
}
