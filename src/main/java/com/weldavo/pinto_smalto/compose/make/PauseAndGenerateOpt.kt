/*
 * A click action that pauses the game through vmMaker's controller first, then hands its fixed opt
 * to the callback.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class PauseAndGenerateOpt(
    private val vmMaker: VmMaker,
    private val callback: Opt.OptCallback,
    private val opt: Opt,
): ()-> Unit {
    override fun invoke() {
        vmMaker.gamePlayController.pauseGame()
        callback.onGenerateOpt(opt)
    }
}
