/*
 * Opens the release dialog and stores the chosen episode in currentEpiModel.
 * OpenSettingDialogAction writes to the same state.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel

internal class OpenReleaseDialogAction(
    private val isDlgOpenRelease: MutableState<Boolean>,
    private val currentEpiModel: MutableState<EpiModel>
) : (EpiModel) -> Unit {
    override fun invoke(epiModel: EpiModel) {
        isDlgOpenRelease.value = true
        currentEpiModel.value = epiModel
    }
}
