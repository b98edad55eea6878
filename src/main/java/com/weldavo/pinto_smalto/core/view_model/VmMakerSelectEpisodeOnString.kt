/*
 * Starts episode selection: ignores the string argument, points a new ModelSave at the episode and
 * continues with VmMakerSelectEpisodeSave once setNowEpi reports completion.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave

internal class VmMakerSelectEpisodeOnString(
    private val episodeKey: Long,
    private val vmMaker: VmMaker
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val modelSave = ModelSave(-10000L)
        modelSave.setNowEpi(
            epiKey = episodeKey,
            repo = vmMaker.repoUpdateImpl,
            onSetFinish = VmMakerSelectEpisodeSave(vmMaker, modelSave)
        )

        // Runs as soon as setNowEpi returns.
        vmMaker.gamePlayController.mc().removeAllImages()
    }
}
