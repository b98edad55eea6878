/*
 * Invocable object that only sets the shared option flag to false.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.runtime.MutableState

class CloseOptionAction(
    private val isOptionOpen: MutableState<Boolean>
): (() -> Unit) {
    override fun invoke() {
        isOptionOpen.value = false
    }
}
