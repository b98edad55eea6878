package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel

import kotlinx.coroutines.flow.update

internal class VmMakerRemoveEventUpdate(
    private val vmMaker: VmMaker,
    private val keys: LongArray
) : (Int) -> Unit {
    /**
     * Ignores the Int result and removes each key from a copy of event.
     */
    override fun invoke(p1: Int) {
        vmMaker._gameModel.update {
            // A new model with its own map, so the flow sees a changed value. Inside apply a bare
            // `keys` would be the map's own.
            it.copy(event = HashMap(it.event).apply {
                this@VmMakerRemoveEventUpdate.keys.forEach {
                    remove(it)
                }
            })
        }
    }
}
