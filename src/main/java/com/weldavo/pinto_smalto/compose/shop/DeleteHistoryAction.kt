/*
 * When invoked, closes the option flag, removes this product's key from the 판매 history through the
 * view model, then pops one entry from the shared navCon back stack.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.HistoryType
import com.weldavo.pinto_smalto.core.view_model.VmHistoryList

class DeleteHistoryAction(
    private val isOptionOpen: MutableState<Boolean>,
    private val vmHistoryList: VmHistoryList,
    private val item: ModelPro
): (() -> Unit) {
    override fun invoke() {
        isOptionOpen.value = false
        vmHistoryList.deleteItem(HistoryType.판매, item.proKey)
        navCon.popBackStack()
    }
}
