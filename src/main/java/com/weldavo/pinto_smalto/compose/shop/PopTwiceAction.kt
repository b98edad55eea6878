/*
 * Pops two entries from the shared navCon back stack each time it is invoked.
 */
package com.weldavo.pinto_smalto.compose.shop

import com.weldavo.pinto_smalto.core.companion.navCon

object PopTwiceAction: (() -> Unit) {
    override fun invoke() {
        navCon.popBackStack()
        navCon.popBackStack()
    }
}
