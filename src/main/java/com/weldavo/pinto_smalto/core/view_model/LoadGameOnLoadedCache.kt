/*
 * Applies the save held by a cached GameVo and clears the play controller screen, with no image
 * caching; the Boolean is ignored.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameVo

class LoadGameOnLoadedCache(
    private val gamer: VmGamer,
    private val gameVo: GameVo
) : (Boolean) -> Unit{

    override fun invoke(p1: Boolean) {
        gamer.updateModelSave(gameVo.modelSave)
        gamer.gamePlayController.clearConWithScreen()
    }
}
