/*
 * Stores the chosen cast type index in the shared Compose state, then forwards it to
 * vmCast.setCastType.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

import com.weldavo.pinto_smalto.core.view_model.VmCast

class CastTypeChangeListener(
    private val vmCast: VmCast,
    private val castTypeIdx : MutableIntState
): (Int) -> Unit {
    override fun invoke(i: Int) {
        castTypeIdx.intValue = i
        vmCast.setCastType(i)
    }
}
