/*
 * Opens the list dialog by setting its shared visibility state to true.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableState

class ShowListDialogAction(
    private val showListDlg: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showListDlg.value = true
    }
}
