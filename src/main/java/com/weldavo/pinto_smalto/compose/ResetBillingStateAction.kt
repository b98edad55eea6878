/*
 * A no-argument action that sets the billing UI state back to None when invoked.
 */
package com.weldavo.pinto_smalto.compose

import com.weldavo.pinto_smalto.core.view_model.VmBilling

class ResetBillingStateAction(
    private val vmBilling: VmBilling
) : () -> Unit {
    override fun invoke() {
        vmBilling.uiState.value = VmBilling.BillingUiState.None
    }
}
