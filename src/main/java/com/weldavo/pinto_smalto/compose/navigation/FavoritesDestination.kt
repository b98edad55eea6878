/*
 * Shows 마이_목록 for the given Stage, passing the Stage straight through.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.compose.마이_목록
import com.weldavo.pinto_smalto.core.enums.Stage

object FavoritesDestination {
    @Composable
    operator fun invoke(stage: Stage) {
        마이_목록(stage)
    }
}
