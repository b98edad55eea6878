/*
 * DisposableEffect result that pauses the maker's game music when the effect is disposed.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.DisposableEffectResult
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class PauseMusicOnDispose(private val vmMaker: VmMaker) : DisposableEffectResult {
    override fun dispose() {
        vmMaker.gamePlayController.pauseMusic()
    }
}
