/*
 * Acts as the click handler for an episode row and gates on the saved progress. Only the episode
 * whose key equals save.nowEpi is passed on to 에피소드_클릭, along with the game, view model,
 * ticket-dialog flag, selected-key state and started flag. Every other episode only logs a
 * message.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.view_model.VmGamer

internal class EpiClickAction(
    val epi: EpiModel,
    val save: ModelSave,
    val gm: GameModel,
    val vmGamer: VmGamer,
    val openChoiceTicketType:MutableState<Boolean>,
    val selectEpiKey:MutableLongState,
    val isStarted: MutableState<Boolean>
                ) : () -> Unit {

    override fun invoke() {
        // Exact key equality is required, so episodes before or after nowEpi never reach the click
        // flow.
        if(epi.epiKey == save.nowEpi) {
            에피소드_클릭(
                gm, vmGamer,
                openChoiceTicketType,
                selectEpiKey,
                save, isStarted,
                epi
            )
        }else {
            log("이미 본 에피소드")
        }
    }
}
