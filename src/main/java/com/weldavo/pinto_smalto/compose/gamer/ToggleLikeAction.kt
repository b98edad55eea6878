/*
 * Flips the like-changed flag on each tap, and GameDisposeEffect reads it later. Two taps leave it
 * false.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableState

class ToggleLikeAction(
    private val isChangedLike: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isChangedLike.value = !isChangedLike.value
    }
}
