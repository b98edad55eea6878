/*
 * Builds a GameModel from the game list entry and the downloaded game data and publishes it,
 * logging the data and its exOpt before and after.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.ModelGameMaker
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.companion.log

internal class VmMakerSelectGameOnMake(
    private val vmMaker: VmMaker,
    private val modelGameListMake: ModelGameListMake
) : (ModelGameMaker) -> Unit {
    override fun invoke(modelGame: ModelGameMaker) = run {
        log(modelGame, "다운로드 에피소드")
        modelGame.toString().log("받은 게임")
        modelGame.exOpt.log("확장옵션 상태")

        // The read-back below casts gameModel.value, so it throws unless that value is a
        // GameModel.
        vmMaker.updateGameModel(
            GameModel(
                modelGameListMake,
                modelGame
            )
        )
        (vmMaker.gameModel.value as GameModel).exOpt.log("확장옵션 상태 2")
    }
}
