/*
 * Adapts the checkbox's (Boolean) -> Unit callback to invokeInitRental. It forwards the captured
 * view model, model and isRental state instead of the new checked value.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class RentalCheckedChanged(
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify,
    private val isRental: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        invokeInitRental(vmMaker, gmModify, isRental)
    }
}
