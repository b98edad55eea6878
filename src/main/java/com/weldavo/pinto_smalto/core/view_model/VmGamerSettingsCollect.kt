/*
 * Combines the data store's music, effect and vibrate setting flows into one GameSetting and hands
 * each result to GameSettingCollector.
 */
package com.weldavo.pinto_smalto.core.view_model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class VmGamerSettingsCollect(private val gamer: VmGamer): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        gamer.dataStoreManager.run {
            // combine emits nothing until all three flows have produced a value. After that it
            // emits again whenever any one of them changes.
            combine(
                getMusicSettingState(),
                getEffectSettingState(),
                getVibrateSettingState(),
                GameSettingTransform()
            ).collect(GameSettingCollector(gamer))
        }
    }
}
