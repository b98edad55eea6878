package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class FullScreenDialogContent(
    private val content: @Composable () -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * Composer and flags are ignored; only the wrapped content runs.
     */
    override fun invoke(p1: Composer, p2: Int) {
        content()
    }
}
