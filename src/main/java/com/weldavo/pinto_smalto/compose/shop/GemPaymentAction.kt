/*
 * Spends the item's price in gems through VmUser.gemExpense and passes it two callbacks that
 * update the dialog flags shared with ItemClickAction.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.view_model.VmUser

class GemPaymentAction(
    private val vmUser: VmUser,
    private val item: ModelPro,
    private val onPayment: () -> Unit,
    private val showConfirmDialog: MutableState<Boolean>,
    private val showLackOfGemDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        vmUser.gemExpense(
            item.price,
            {
                // First callback runs the caller's onPayment, then closes the confirm dialog.
                onPayment()
                showConfirmDialog.value = false
            },
            {
                // Second callback replaces the confirm dialog with the lack-of-gem dialog, closing
                // one before opening the other.
                showConfirmDialog.value = false
                showLackOfGemDialog.value = true
            },
        )
    }
}
