/*
 * Navigates to Stage.만들기_페이지 on every invoke, ignoring the Long key it receives.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.enums.Stage

object MakePageNavigator : (Long) -> Unit {
    override fun invoke(key: Long) {
        Stage.만들기_페이지.navy()
    }
}
