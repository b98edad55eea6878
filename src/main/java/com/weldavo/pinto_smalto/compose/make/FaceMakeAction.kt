/*
 * Starts face making on vmCast with the captured name and bio, and passes a ResListPicker as the
 * callback so that the resource list opens from there.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmResList

class FaceMakeAction(
    private val vmCast: VmCast,
    private val castNameLocal: String,
    private val bioLocal: String,
    private val vmResList: VmResList
) : () -> Unit {
    override fun invoke() {
        vmCast.makeFace(
            castName = castNameLocal,
            bio = bioLocal,
            callback = ResListPicker(vmResList, vmCast)
        )
    }
}
