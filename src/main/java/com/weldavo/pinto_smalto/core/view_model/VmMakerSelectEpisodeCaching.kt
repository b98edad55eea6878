/*
 * Image-caching step of episode selection: hands ImageCacheManager.cachingOld the current game
 * model and episode, with VmMakerSelectEpisodeLoad as onCallback.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.utils.ImageCacheManager

import kotlinx.coroutines.CoroutineScope

internal class VmMakerSelectEpisodeCaching(
    private val vmMaker: VmMaker,
    private val modelSave: ModelSave
) {
    suspend fun run(scope: CoroutineScope){
        val im = ImageCacheManager
        // The episode is read from _modelSave; the constructor's modelSave only reaches the load
        // step.
        im.cachingOld(
            scope = scope,
            gm = vmMaker._gameModel.value as GameModel,
            episode = (vmMaker._modelSave.value as ModelSave).episode,
            onCallback = VmMakerSelectEpisodeLoad(vmMaker, modelSave)
        )
    }
}
