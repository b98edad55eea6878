/*
 * Maps a switch state to inputFree: checked stores 1, and unchecked sets it to null.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

internal class InputFreeToggleAction(
    private val inputFree: MutableState<Int?>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        inputFree.value = if (it) 1 else null
    }
}
