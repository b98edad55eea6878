/*
 * Shows 스플래시 for the given Stage without passing the Stage on.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.compose.스플래시
import com.weldavo.pinto_smalto.core.enums.Stage

object SplashDestination {
    @Composable
    operator fun invoke(stage: Stage) {
        스플래시()
    }
}
