/*
 * Shows 거래_목록 for the given Stage without passing the Stage on.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.compose.donate.거래_목록
import com.weldavo.pinto_smalto.core.enums.Stage

object TradeListDestination {
    @Composable
    operator fun invoke(stage: Stage) {
        거래_목록()
    }
}
