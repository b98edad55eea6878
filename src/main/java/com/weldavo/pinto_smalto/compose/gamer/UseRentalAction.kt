/*
 * Logs a rental-ticket use, then starts the game with the same routine and arguments as
 * StartGameAction. Apart from the log line, it behaves exactly like a plain start.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.view_model.VmGamer

class UseRentalAction(
    private val save: ModelSave,
    private val vmGamer: VmGamer,
    private val isStarted: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        log("대여권 사용")
        게임_마당_게임시작(save, vmGamer, isStarted)
    }
}
