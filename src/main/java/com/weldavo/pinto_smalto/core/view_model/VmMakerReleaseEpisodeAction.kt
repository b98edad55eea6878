/*
 * Asks the maker repository to release one episode, numbering the release and handing the result
 * to VmMakerReleaseEpisodeCallback.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel

internal class VmMakerReleaseEpisodeAction(
    private val vmMaker: VmMaker,
    private val epiModel: EpiModel,
    private val onCallback: () -> Unit
) {
    operator fun invoke() {
        val gaModel = vmMaker.gameModel.value as GameModel
        // Episodes with lastRel above zero count as released, so with two of four released the
        // index is 3.
        val release = gaModel.epis.count { it.lastRel > 0L }.plus(1)
        vmMaker.repoMakerImpl.에피소드_릴리즈(
            epiKey = epiModel.epiKey,
            index = release,
            callback = VmMakerReleaseEpisodeCallback(
                vmMaker,
                onCallback,
                epiModel
            )
        )
    }
}
