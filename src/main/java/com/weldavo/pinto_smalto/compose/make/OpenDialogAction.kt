/*
 * Sets the dialog flag to true; this class never sets it back to false.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

internal class OpenDialogAction(
    private val isDlgEvent: MutableState<Boolean>,
):()->Unit{
    override fun invoke() {
        isDlgEvent.value = true
    }
}
