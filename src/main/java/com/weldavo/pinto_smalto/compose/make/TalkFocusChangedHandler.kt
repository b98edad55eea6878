/*
 * Focus listener that raises the shared flag only when focus arrives; losing focus leaves it true
 * until TalkClearFocusTap resets it.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class TalkFocusChangedHandler(private val isTextFieldFocused: MutableState<Boolean>) : (FocusState) -> Unit {
override operator fun invoke(it: FocusState) {
            if (it.isFocused) {
                isTextFieldFocused.value = true
            }
        }
}
