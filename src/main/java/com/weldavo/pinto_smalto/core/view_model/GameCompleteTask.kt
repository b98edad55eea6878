/*
 * Writes the currently selected game back through the DAO as a copy with isEnd set to 1 for true
 * or 0 for false.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake

// 게임 완료 처리
class GameCompleteTask(private val maker:VmMaker, private val isEnd:Boolean) {

    fun run(){
        maker.dataBase.gameDao().updateGame(
            (maker.selectGame.value as ModelGameListMake).copy(
                isEnd = when(isEnd){true -> 1; false -> 0}
            )
        )
    }

}
