/*
 * Saves a picked event key as JSON in the current option model, runs updateAndLoad for Opt.이벤트,
 * then pops the back stack.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import kotlinx.serialization.encodeToString

internal class SaveEventLambda(
    private val vmMaker: VmMaker,
):(Long)->Unit{
    override fun invoke(l: Long) {
        with(vmMaker){
            //선택한 이벤트 키를 JSON으로 옵션에 저장
            modelSave.value.currentOptModel()[Opt.이벤트.ordinal] = jsonMachine.encodeToString(l)
            // Called only after the slot at Opt.이벤트.ordinal holds the new JSON; its callback is
            // empty.
            updateAndLoad(Opt.이벤트){}
            navCon.popBackStack()
        }
    }
}
