/*
 * Collects the maker's selectGame flow and, for each emitted model, logs the current episode and
 * the model, then passes the model to maker.selectGame.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.companion.log

// 게임 선택 변경 감지 클래스
class SelectGameWatcher(private val maker:VmMaker) {

    /**
     * run stays suspended inside collect for as long as the flow keeps emitting.
     */
    suspend fun run(){
        maker.selectGame.collect{ model ->
            val modelSave:ModelSave = maker._modelSave.value
            log(modelSave.nowEpi, "현재 나우에피1")
            log(model, "선택된 게임 만들기 모델")
            // A model whose key is -10000 is only logged, never selected.
            if(model.key != -10000L)
            maker.selectGame(model)
        }
    }

}
