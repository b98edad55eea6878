/*
 * Shows 로딩_스크린 for the given Stage without passing the Stage on.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.compose.로딩_스크린
import com.weldavo.pinto_smalto.core.enums.Stage

object LoadingDestination {
    @Composable
    operator fun invoke(stage: Stage) {
        로딩_스크린()
    }
}
