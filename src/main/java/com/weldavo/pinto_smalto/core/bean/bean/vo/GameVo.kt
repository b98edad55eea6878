package com.weldavo.pinto_smalto.core.bean.bean.vo

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave

/**
 * 게임 데이터를 담은 클래스
 */
data class GameVo(
    val gameModel: GameModel,
    val modelSave: ModelSave,
    val gameSetting: GameSetting = GameSetting() // 게임 설정 데이터
)
