/*
 * Selects the captured episode key on vmMaker; EpisodeClickHandler runs this as its loading step.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class EpisodeSelectAction(
    private val vmMaker: VmMaker,
    private val epiKey: Long
) : () -> Unit {
    override fun invoke() {
        vmMaker.selectEpisode(epiKey)
    }
}
