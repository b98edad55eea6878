/*
 * Last step of episode selection: refreshes all previews from the selected save and game model,
 * loads the save's current page, then marks episode loading END.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.utils.LoadingHelper

import kotlinx.coroutines.flow.update

internal class VmMakerSelectEpisodeLoad(
    private val vmMaker: VmMaker,
    private val modelSave: ModelSave
) : () -> Unit {
    override fun invoke() {

        vmMaker.updateAllPreview(modelSave.getPreview(vmMaker.gameModel.value as GameModel))

        vmMaker.loadPage(modelSave.nowPage(), VmMakerSelectEpisodeEmpty)

        // Set once loadPage returns, not from its callback.
        vmMaker.episodeLoadingState.update {
            LoadingHelper.LoadingUiState.END
        }
    }
}
