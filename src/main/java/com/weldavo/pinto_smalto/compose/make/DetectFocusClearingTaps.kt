package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspends until the pointer input is cancelled, passing each tap to TalkClearFocusTap.
 */
suspend fun PointerInputScope.detectFocusClearingTaps(
    focusManager: FocusManager,
    isTextFieldFocused: MutableState<Boolean>
) = detectTapGestures(onTap = TalkClearFocusTap(focusManager, isTextFieldFocused))
