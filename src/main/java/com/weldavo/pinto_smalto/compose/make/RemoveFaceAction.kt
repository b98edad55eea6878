/*
 * Adapts vmCast.removeFace to an (Int) -> Unit callback, passing the index unchanged.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.view_model.VmCast

internal class RemoveFaceAction(
    private val vmCast: VmCast
): (Int) -> Unit {
    override fun invoke(index:Int) {
        vmCast.removeFace(index)
    }
}
