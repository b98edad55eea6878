/*
 * Runs once the new save has its episode: seeds the episode cache, publishes the save, then
 * launches image caching.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.lifecycle.viewModelScope

import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave

import kotlinx.coroutines.launch

internal class VmMakerSelectEpisodeSave(
    private val vmMaker: VmMaker,
    private val modelSave: ModelSave
) : () -> Unit {
    override fun invoke() {

        vmMaker.repoUpdateImpl.cachedEpiModel.initCacheEpi(modelSave)

        vmMaker.updateModelSave(modelSave)

        // viewModelScope cancels this caching when the view model is cleared.
        vmMaker.viewModelScope.launch {
            VmMakerSelectEpisodeCaching(
                vmMaker = vmMaker,
                modelSave = modelSave
            ).run(scope = this)
        }
    }
}
