/*
 * Has the same effect as CancelConfirmAction: invoking it sets the shared showConfirmDialog state
 * to false.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.runtime.MutableState

class DismissConfirmAction(
    private val showConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showConfirmDialog.value = false
    }
}
