/*
 * Toggles an event key in rmList, adding it if absent and removing it if present, but only from
 * inside chkUseEvent's callback, so nothing changes unless chkUseEvent calls it.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.companion.chkUseEvent

internal class SelectEventLambda(
    private val save: ModelSave,
    private val rmList: SnapshotStateList<Long>,
):(Long)->Unit{
    override fun invoke(l: Long) {
        chkUseEvent(l, save){ if(rmList.contains(l)) rmList.remove(l) else rmList.add(l) }
    }
}
