/*
 * Each invocation sets the shared dialog state to true; it never sets it back to false.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

class GameDialogOpener(
    private val gameDlg: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        gameDlg.value = true
    }
}
