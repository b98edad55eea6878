/*
 * Credits gem to the user, waits one second, then sets the billing UI state to Success; being
 * suspend, it must run inside a coroutine.
 */
package com.weldavo.pinto_smalto.compose

import com.weldavo.pinto_smalto.core.view_model.VmBilling
import com.weldavo.pinto_smalto.core.view_model.VmUser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class GrantGemsAndShowSuccess(
    private val vmUser: VmUser,
    private val gem: Int,
    private val vmBilling: VmBilling
) {
    suspend operator fun CoroutineScope.invoke() {
        vmUser.gemIncome(gem)
        delay(1000)
        vmBilling.uiState.value = VmBilling.BillingUiState.Success
    }
}
