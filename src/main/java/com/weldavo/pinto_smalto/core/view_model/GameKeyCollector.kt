/*
 * Receives game keys and calls loadGame for a key only while the game UI state reports idle.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.companion.log

import kotlinx.coroutines.flow.FlowCollector

class GameKeyCollector(private val gamer: VmGamer): FlowCollector<Long>{
    override suspend fun emit(value: Long) {
        gamer.gameUiState.value.log("게임 ui state")
        // Keys that arrive in any other state are dropped, not queued for later.
        if(gamer.gameUiState.value.isIdle()){
            gamer.loadGame(value)
        }
    }
}
