/*
 * Callback that opens the scene list by setting the shared showSceneListDialog flag to true; it
 * never sets it back to false.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

/** 씬 목록 다이얼로그 열기 */
internal class OpenSceneListAction(
    private val showSceneListDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showSceneListDialog.value = true
    }
}
