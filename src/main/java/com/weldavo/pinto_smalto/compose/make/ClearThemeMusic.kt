/*
 * Callback that stops the playing music first and then sends VmMaker a copy of the captured
 * GameModelModify with themeMusic cleared to null.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class ClearThemeMusic(
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify
) : () -> Unit {
    override fun invoke() {
        vmMaker.gamePlayController.stopMusic()
        vmMaker.updateGmModify(
            gmModify.copy(
                themeMusic = null,
            )
        )
    }
}
