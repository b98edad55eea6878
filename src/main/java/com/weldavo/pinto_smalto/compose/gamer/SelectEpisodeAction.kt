/*
 * Looks up the game's episode that matches the save's current episode. If one exists, it hands
 * that episode to the shared episode click handler, together with the game, view model, ticket
 * dialog state, selected key state and started flag.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.view_model.VmGamer

class SelectEpisodeAction(
    private val gm: GameModel,
    private val save: ModelSave,
    private val vmGamer: VmGamer,
    private val openChoiceTicketType: MutableState<Boolean>,
    private val selectEpiKey: MutableLongState,
    private val isStarted: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // If getEpi returns null for nowEpi, the click does nothing and no state changes.
        gm.getEpi(save.nowEpi)?.let {
            에피소드_클릭(
                gm,
                vmGamer,
                openChoiceTicketType,
                selectEpiKey,
                save,
                isStarted,
                it
            )
        }
    }
}
