/*
 * Starts the game from the given save by delegating to the shared start routine, along with the
 * view model and the started flag.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.view_model.VmGamer

class StartGameAction(
    private val save: ModelSave,
    private val vmGamer: VmGamer,
    private val isStarted: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        게임_마당_게임시작(save, vmGamer, isStarted)
    }
}
