/*
 * Callback that switches the game UI state to NEXT when an episode ends.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.di.interf.RepoGamer
import kotlinx.coroutines.flow.update

class OnEndEpisodeCallback(
    private val gamer: VmGamer
):()-> Unit {
    override fun invoke() {
        gamer._gameUiState.update { RepoGamer.GameUiState.NEXT }
    }
}
