package com.weldavo.pinto_smalto.core.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.core.companion.use
import com.weldavo.pinto_smalto.core.enums.PintoColor

/**
 * Lambdas 1–6 and 9–12 draw nothing.
 */
object ComposableSingletonsPintoComposable {
    internal val lambda1: @Composable () -> Unit = { }
    internal val lambda2: @Composable () -> Unit = { }
    internal val lambda3: @Composable () -> Unit = { }
    internal val lambda4: @Composable () -> Unit = { }
    internal val lambda5: @Composable () -> Unit = { }
    internal val lambda6: @Composable RowScope.() -> Unit = { }
    /**
     * Done icon tinted with the 7B7B7B text grey. Shared by every caller, so a colour change here
     * applies everywhere it is used.
     */
    internal val lambda7: @Composable (() -> Unit) = {
        Icons.Default.Done.use(
            PintoColor.글색_통_7B7B7B
        )
    }
    /**
     * Close icon with the same grey as lambda7.
     */
    internal val lambda8: @Composable (() -> Unit) = {
        Icons.Default.Close.use(
            PintoColor.글색_통_7B7B7B
        )
    }
    internal val lambda9: @Composable RowScope.() -> Unit = { }
    internal val lambda10: @Composable RowScope.() -> Unit = { }
    internal val lambda11: @Composable RowScope.() -> Unit = { }
    internal val lambda12: @Composable RowScope.() -> Unit = { }
}
