/*
 * Handles the answer to an episode release. Success marks the episode released in the current game
 * model and republishes it. Both outcomes clear releaseLoading, and only success runs onCallback.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.di.interf.RepoMaker

internal class VmMakerReleaseEpisodeCallback(
    private val vmMaker: VmMaker,
    private val onCallback: () -> Unit,
    private val epiModel: EpiModel
) : RepoMaker.EpisodeReleaseCallback {
    override fun onReleased(timeStemp: Long) {
        val gameModel = vmMaker._gameModel.value as GameModel
        // The episode is changed in place; if no key matches, nothing is marked but the model is
        // still republished.
        gameModel.epis.firstOrNull { it.epiKey == epiModel.epiKey }?.run {
            this.lastRel = System.currentTimeMillis()
        }
        vmMaker.updateGameModel(vmMaker._gameModel.value as GameModel)
        vmMaker.releaseLoading.value = false
        onCallback()
    }

    override fun onFailure(msg: String) {
        msg.log()
        vmMaker.releaseLoading.value = false
    }
}
