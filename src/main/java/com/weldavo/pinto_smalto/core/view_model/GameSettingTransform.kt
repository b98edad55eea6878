/*
 * Builds a GameSetting from three flags in argument order. VmGamerSettingsCollect supplies them as
 * music, effect and vibrate.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameSetting

class GameSettingTransform: suspend (Boolean, Boolean, Boolean) -> GameSetting{
    override suspend fun invoke(p1: Boolean, p2: Boolean, p3: Boolean): GameSetting {
        return GameSetting(p1, p2, p3)
    }
}
