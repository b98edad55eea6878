/*
 * Click action that asks vmChoice to remove the choice for the given save, passing a new
 * ChoiceSaveCallback bound to vmMaker to handle the result.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.view_model.VmChoice
import com.weldavo.pinto_smalto.core.view_model.VmMaker

/** 선택지 삭제 버튼. */
private class RemoveChoiceAction(
    private val vmChoice: VmChoice,
    private val save: ModelSave,
    private val vmMaker: VmMaker
) : () -> Unit {

    override fun invoke() {
        vmChoice.removeChoice(save = save, callback = ChoiceSaveCallback(vmMaker))
    }
}
