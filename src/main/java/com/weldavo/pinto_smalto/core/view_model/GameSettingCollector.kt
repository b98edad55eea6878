/*
 * Stores each combined GameSetting in the gamer's gameSetting state, replacing the previous value
 * as a whole, and then logs it.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameSetting
import com.weldavo.pinto_smalto.core.companion.log

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class GameSettingCollector(private val gamer: VmGamer): FlowCollector<GameSetting>{
    override suspend fun emit(value: GameSetting) {
        gamer.gameSetting.update { value }

        // The log reads the state back after the update, so it shows what was actually stored.
        gamer.gameSetting.value.log("gameSetting")
    }
}
