/*
 * Flips the bookmark-changed flag on each tap, and GameDisposeEffect reads it later. Two taps
 * leave it false again.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableState

class ToggleBookmarkAction(
    private val isChangedBookmark: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isChangedBookmark.value = !isChangedBookmark.value
    }
}
