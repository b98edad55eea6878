/*
 * Handles an episode click by passing LoadingHelper a select action for onLoading and make-page
 * navigation for onLoadingEnd, under vmMaker.episodeLoadingState.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.utils.LoadingHelper
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class EpisodeClickHandler(
    private val vmMaker: VmMaker
) : (Long) -> Unit {
    override fun invoke(epiKey: Long) {
        LoadingHelper.loading(
            state = vmMaker.episodeLoadingState,
            onLoading = EpisodeSelectAction(vmMaker, epiKey),
            onLoadingEnd = NavigateToMakePage
        )
    }
}
