/*
 * Accepts a Stage and renders nothing, leaving the destination blank.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.core.enums.Stage

object EmptyDestination {
    @Composable
    operator fun invoke(stage: Stage) {

    }
}
