/*
 * Tap callback that clears focus from the screen and sets the shared focus flag back to false,
 * undoing what TalkFocusChangedHandler sets.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class TalkClearFocusTap(
    private val focusManager: FocusManager, private val isTextFieldFocused: MutableState<Boolean>
) : (Offset) -> Unit {
override operator fun invoke(it: Offset) {
            focusManager.clearFocus()
            isTextFieldFocused.value = false
        }
}
