/*
 * Builds a DeleteHistoryAction from the same option flag, view model and product, and passes it to
 * 클릭 when invoked; it deletes nothing itself.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.view_model.VmHistoryList

class ConfirmDeleteAction(
    private val isOptionOpen: MutableState<Boolean>,
    private val vmHistoryList: VmHistoryList,
    private val item: ModelPro
): (() -> Unit) {
    override fun invoke() {
        클릭(DeleteHistoryAction(isOptionOpen, vmHistoryList, item))
    }
}
