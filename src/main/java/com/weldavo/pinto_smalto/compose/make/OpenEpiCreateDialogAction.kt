/*
 * Shows the episode-create dialog by setting its shared flag to true; this class never resets the
 * flag.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

internal class OpenEpiCreateDialogAction(
    private val isDlgOpenEpiCreate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDlgOpenEpiCreate.value = true
    }
}
