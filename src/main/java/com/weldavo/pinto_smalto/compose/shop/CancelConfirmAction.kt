/*
 * Callable action that hides the confirm dialog by setting the shared showConfirmDialog state to
 * false.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.runtime.MutableState

class CancelConfirmAction(
    private val showConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showConfirmDialog.value = false
    }
}
