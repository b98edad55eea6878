/*
 * Uploads an event with the given title and the first result key, then stores a new ModelEvent
 * under the key it gets back and pops the back stack.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.weldavo.pinto_smalto.core.bean.model.game.ModelEvent
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class UploadEventAction(
    private val maker: VmMaker,
    private val title: String,
    private val eventMap: SnapshotStateMap<Long, ModelEvent>,
):(List<Long>)->Unit {
    /**
     * resKey must be non-empty; only resKey[0] is used and any later keys are ignored.
     */
    override fun invoke(resKey: List<Long>) { maker.uploadEvent(resKey[0],title){ key -> eventMap[key] = ModelEvent(title,resKey[0],0);navCon.popBackStack() } }
}
