package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel

import kotlinx.coroutines.flow.update

internal class VmMakerRemoveEventUpdate(
    private val vmMaker: VmMaker,
    private val keys: LongArray
) : (Int) -> Unit {
    /**
     * Ignores the Int result and removes each key from event in place.
     */
    override fun invoke(p1: Int) {
        vmMaker._gameModel.update {
            it.event.run {
                keys.forEach {
                    remove(it)
                }
            }
            // Returns the same instance after mutating it.
            it
        }
    }
}
