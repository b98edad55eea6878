/*
 * Closes the image dialog by setting its shared visibility state to false.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableState

class HideImageDialogAction(
    private val showImgDlg: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showImgDlg.value = false
    }
}
