/*
 * Builds a click handler that toggles the post's bbsKey in myBravo, removing it if present and
 * adding it otherwise.
 */
package com.weldavo.pinto_smalto.compose.bbs

import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbs
import com.weldavo.pinto_smalto.core.view_model.VmPlaza

fun VmPlaza.bravoToggle(bbs: ModelBbs): () -> Unit = {
    if(bbs.bbsKey in myBravo) myBravo.remove(bbs.bbsKey)
    else {
        myBravo.add(bbs.bbsKey)
    }
}
