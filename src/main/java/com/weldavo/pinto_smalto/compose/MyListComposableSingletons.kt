package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Typed with a RowScope receiver, so deleteButtonLabel must match it; callers share this single stored
 * instance.
 */
internal val sharedDeleteButtonLabel: @Composable RowScope.() -> Unit = deleteButtonLabel
