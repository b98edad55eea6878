/*
 * Optionally caches a preview option on the page controller, then pushes the full preview list to
 * it.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.bean.PreviewVo
import com.weldavo.pinto_smalto.core.enums.Opt

suspend fun updateAndLoadJob(
    opt : Opt?,
    caching : Boolean,
    pageController: VmMaker,
    previewList: List<PreviewVo>
) {
    if (opt != null && opt.isPreviewOpt() && caching){
        pageController.cachingPreviewOpt(
            opt = opt
        )
    }
    // Runs whether or not caching happened.
    pageController.updateAllPreview(previewList)
}
