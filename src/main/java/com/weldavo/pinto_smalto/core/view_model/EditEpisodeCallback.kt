/*
 * On success, replaces the episode that has the same epiKey inside the maker's GameModel with the
 * stored EpiModel and republishes the model, ignoring the Int result. On failure it only logs the
 * error message.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback

// 에피소드 수정 결과 콜백
class EditEpisodeCallback(
    private val maker:VmMaker,
    private val epiModel: EpiModel
): SimpleCallback<Int> {

    override fun onSuccess(data: Int) {
        // gameModel.epis 안에서 데이터 수정
        val model = epiModel
        // indexOfFirst yields -1 when no episode has this key, and in that case nothing is
        // replaced or republished.
        val index:Int = (maker._gameModel.value as GameModel).epis
            .indexOfFirst { it.epiKey == model.epiKey }
        // 해당 에피소드가 있을 때
        if(index != -1) {
            // 모델 갱신 콜
            (maker._gameModel.value as GameModel)
                .epis.set(index, epiModel)
            maker.updateGameModel(maker._gameModel.value as GameModel)
        }
    }

    override fun onFailure(error: String) {
        log(error)
    }



}
