/*
 * Opens the image dialog by setting its shared visibility state to true.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableState

class ShowImageDialogAction(
    private val showImgDlg: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showImgDlg.value = true
    }
}
