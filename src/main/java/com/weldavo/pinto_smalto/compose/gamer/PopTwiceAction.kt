/*
 * Pops the shared navigation back stack twice, returning two screens back.
 */
package com.weldavo.pinto_smalto.compose.gamer

import com.weldavo.pinto_smalto.core.companion.navCon

object PopTwiceAction : () -> Unit {
    override fun invoke() {
        navCon.popBackStack()
        navCon.popBackStack()
    }
}
