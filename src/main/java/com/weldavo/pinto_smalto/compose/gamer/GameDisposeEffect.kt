/*
 * Acts as the cleanup result of a Compose disposable effect. When the effect is disposed, it sends
 * the like and bookmark change flags to the view model, then stops the game's music.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.view_model.VmGamer

class GameDisposeEffect(
    private val vmGamer: VmGamer,
    private val isChangedLike: MutableState<Boolean>,
    private val isChangedBookmark: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // The flags are read at dispose time, so the view model gets their final toggled values.
        vmGamer.좋아요_게임(
            isChangedLike.value,
            isChangedBookmark.value
        )

        vmGamer.gamePlayController.stopMusic()
    }
}
