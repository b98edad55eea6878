package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Typed with a RowScope receiver, so myListLambda1 must match it; callers share this single stored
 * instance.
 */
internal val myListSingletonLambda1: @Composable RowScope.() -> Unit = myListLambda1
