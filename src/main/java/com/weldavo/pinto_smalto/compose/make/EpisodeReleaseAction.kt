/*
 * Binds one EpiModel to the release callback, which gives a row a parameterless click handler.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel

internal class EpisodeReleaseAction(
    private val onClickRelease: (EpiModel) -> Unit,
    private val epiModel: EpiModel
) : () -> Unit {
    override fun invoke() {
        onClickRelease(epiModel)
    }
}
