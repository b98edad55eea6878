/*
 * Copies the current page's choice from VmMaker's saved model into VmChoice's list, reading the
 * model value at the moment of the call.
 */
package com.weldavo.pinto_smalto.compose.navigation

import com.weldavo.pinto_smalto.core.view_model.VmChoice
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import kotlinx.coroutines.CoroutineScope

internal class ChoiceUpdateCoroutine(private val vmChoice: VmChoice, private val vmMaker: VmMaker) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        vmChoice.updateChoiceList(vmMaker.modelSave.value.currentPageModel().choice)
    }
}
