/*
 * Stores the clicked episode in the shared currentEpiModel, then opens the setting dialog;
 * OpenReleaseDialogAction writes to the same state.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel

internal class OpenSettingDialogAction(
    private val isDlgOpenSetting: MutableState<Boolean>,
    private val currentEpiModel: MutableState<EpiModel>
) : (EpiModel) -> Unit {
    override fun invoke(epiModel: EpiModel) {
        currentEpiModel.value = epiModel
        isDlgOpenSetting.value = true
    }
}
