/*
 * Invocable object that only sets the shared option flag to true, the counterpart of
 * CloseOptionAction.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.runtime.MutableState

class OpenOptionAction(
    private val isOptionOpen: MutableState<Boolean>
): (() -> Unit) {
    override fun invoke() {
        isOptionOpen.value = true
    }
}
