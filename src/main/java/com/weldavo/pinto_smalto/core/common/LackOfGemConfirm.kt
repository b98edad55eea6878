/*
 * When invoked, calls navy() on Stage.결제; it takes no arguments and returns nothing.
 */
package com.weldavo.pinto_smalto.core.common

import com.weldavo.pinto_smalto.core.enums.Stage

internal object LackOfGemConfirm : () -> Unit {
    override fun invoke() {
        Stage.결제.navy()
    }
}
