/*
 * Binds one EpiModel to the menu callback, which gives a row a parameterless click handler.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel

internal class EpisodeMenuAction(
    private val onClickMenu: (EpiModel) -> Unit,
    private val epiModel: EpiModel
) : () -> Unit {
    override fun invoke() {
        onClickMenu(epiModel)
    }
}
