/*
 * Navigates to the game play stage with no arguments, as a click callback.
 */
package com.weldavo.pinto_smalto.compose.gamer

import com.weldavo.pinto_smalto.core.enums.Stage

object NavigateToPlayAction : () -> Unit {
    override fun invoke() {
        Stage.게임_플레이.navy()
    }
}
