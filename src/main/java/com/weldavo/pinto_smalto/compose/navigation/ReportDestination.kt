/*
 * Shows 신고하기 for the given Stage without passing the Stage on.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.compose.신고하기
import com.weldavo.pinto_smalto.core.enums.Stage

object ReportDestination {
    @Composable
    operator fun invoke(stage: Stage) {
        신고하기()
    }
}
