/*
 * Turns invokeInitRental into a function object that takes no arguments and holds the view model,
 * model and isRental state until it is invoked.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class InitRental(
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify,
    private val isRental: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        invokeInitRental(vmMaker, gmModify, isRental)
    }
}
