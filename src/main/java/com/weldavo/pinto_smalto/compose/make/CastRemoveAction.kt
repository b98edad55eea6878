/*
 * Removes marked casts by passing VmMaker's castRemove to VmCast.castRemove, then clears the
 * isCastRemove flag that a long click sets.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class CastRemoveAction (
    private val vmCast : VmCast,
    private val isCastRemove : MutableState<Boolean>,
    private val vmMaker : VmMaker,
) : () -> Unit {
    override fun invoke() {
        vmCast.castRemove(vmMaker::castRemove)
        isCastRemove.value = false
    }
}
