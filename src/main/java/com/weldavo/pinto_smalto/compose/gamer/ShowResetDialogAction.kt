/*
 * Opens the reset dialog by setting its shared state flag to true.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableState

class ShowResetDialogAction(
    private val resetDlg: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        resetDlg.value = true
    }
}
