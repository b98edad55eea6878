/*
 * On disposal, calls vmPlaza.게시글_좋아요 and then empties vmPlaza.bbs, in that order.
 */
package com.weldavo.pinto_smalto.compose.bbs

import androidx.compose.runtime.DisposableEffectResult
import com.weldavo.pinto_smalto.core.view_model.VmPlaza

class PlazaDisposableEffect(
    private val vmPlaza: VmPlaza
) : DisposableEffectResult {
    override fun dispose() {
        vmPlaza.게시글_좋아요()
        vmPlaza.bbs.clear()
    }
}
