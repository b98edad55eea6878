/*
 * Wraps vmCast so that a chosen list of Long ids goes straight to setBody.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.view_model.VmCast

class BodySetter(
    private val vmCast: VmCast
) : (List<Long>) -> Unit {
    override fun invoke(it: List<Long>) {
        vmCast.setBody(it)
    }
}
