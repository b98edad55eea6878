/*
 * Once a save completes, hands the CastSetVo to vmMaker.castSet first and only then pops the
 * navigation back stack.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.bean.vo.CastSetVo
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class CastSetCallback(
    private val vmMaker: VmMaker
) : (CastSetVo) -> Unit {
    override fun invoke(
        it: CastSetVo
    ) {
        vmMaker.castSet(it)
        navCon.popBackStack()
    }
}
