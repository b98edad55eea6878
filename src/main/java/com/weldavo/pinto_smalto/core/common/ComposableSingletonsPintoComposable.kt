/*
 * Holds shared composable lambdas, one instance each, in a singleton object. Most are no-op slots
 * for a scaffold's top bar, bottom bar and floating action button, for a top app bar's title,
 * navigation icon and actions, and for four bracket positions. Two lambdas draw Done and Close
 * icons through the use extension with one PintoColor value.
 */
package com.weldavo.pinto_smalto.core.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.core.companion.use
import com.weldavo.pinto_smalto.core.enums.PintoColor

/**
 * The empty* lambdas draw nothing.
 */
object ComposableSingletonsPintoComposable {
    internal val emptyScaffoldTopBar: @Composable () -> Unit = { }
    internal val emptyScaffoldBottomBar: @Composable () -> Unit = { }
    internal val emptyScaffoldFloatingActionButton: @Composable () -> Unit = { }
    internal val emptyTopAppBarTitle: @Composable () -> Unit = { }
    internal val emptyTopAppBarNavigationIcon: @Composable () -> Unit = { }
    /**
     * Unlike the scaffold slots above, this one takes a RowScope receiver, so it fits slot
     * parameters typed for content laid out in a row.
     */
    internal val emptyTopAppBarActions: @Composable RowScope.() -> Unit = { }
    /**
     * Draws the Done icon through use with PintoColor.글색_통_7B7B7B.
     */
    internal val confirmationDoneIcon: @Composable (() -> Unit) = {
        Icons.Default.Done.use(
            PintoColor.글색_통_7B7B7B
        )
    }
    /**
     * Close icon with the same grey as confirmationDoneIcon.
     */
    internal val cancelCloseIcon: @Composable (() -> Unit) = {
        Icons.Default.Close.use(
            PintoColor.글색_통_7B7B7B
        )
    }
    /**
     * The four bracket lambdas differ only by name, and each has a RowScope receiver.
     */
    internal val emptyBracketPercentBefore: @Composable RowScope.() -> Unit = { }
    internal val emptyBracketIntBefore: @Composable RowScope.() -> Unit = { }
    internal val emptyBracketLongBefore: @Composable RowScope.() -> Unit = { }
    internal val emptyBracketTextBefore: @Composable RowScope.() -> Unit = { }
}
