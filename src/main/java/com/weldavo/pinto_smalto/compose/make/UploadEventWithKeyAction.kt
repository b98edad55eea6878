/*
 * Uploads an event with eventTitle, resKey[0] and the remembered key rememberEventKeyForModify,
 * then replaces the map entry for the returned key with a new ModelEvent built from eventTitle and
 * resKey[0].
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.weldavo.pinto_smalto.core.bean.model.game.ModelEvent
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class UploadEventWithKeyAction(
    private val maker: VmMaker,
    private val eventTitle: String,
    private val rememberEventKeyForModify: MutableLongState,
    private val eventMap: SnapshotStateMap<Long, ModelEvent>,
):(List<Long>)->Unit {
    /**
     * The old entry is removed before the new one is put; unlike UploadEventAction, no back-stack
     * pop happens, and an empty resKey throws before uploadEvent runs.
     */
    override fun invoke(resKey: List<Long>) { maker.uploadEvent(resKey[0],eventTitle,rememberEventKeyForModify.longValue){ key -> eventMap.remove(key); eventMap[key] = ModelEvent(eventTitle,resKey[0],0)} }
}
