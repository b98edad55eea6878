/*
 * Forwards a value to VmMaker.removeStatChip unchanged.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class RemoveStatChipLambda(private val vmMaker: VmMaker): (Long) -> Unit {
    override fun invoke(value: Long) {
        vmMaker.removeStatChip(value)
    }
}
