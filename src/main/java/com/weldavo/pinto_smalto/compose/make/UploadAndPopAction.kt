/*
 * Click handler that calls vmMaker.upLoadEpi, then pops the shared navigation back stack, in that
 * order.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class UploadAndPopAction(private val vmMaker: VmMaker) : () -> Unit {
    override fun invoke() {
        vmMaker.upLoadEpi()
        navCon.popBackStack()
    }
}
