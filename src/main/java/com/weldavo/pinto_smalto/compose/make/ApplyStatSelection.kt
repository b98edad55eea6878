/*
 * Merges pending stat selections into the stat list, then closes the dialog; as a ()->Unit it can
 * be passed directly as a callback.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * 将选中的属性写入属性列表并关闭对话框
 */
class ApplyStatSelection(private val selectNeedList: SnapshotStateMap<Long, Long>
                         , private val showStatDialog: MutableState<Boolean>
                         , private val mutableStatList: SnapshotStateMap<Long, Long>):()->Unit{
    override fun invoke() {
        selectNeedList.forEach {
            // Overwrites matching keys and leaves entries that were not selected as they were.
            mutableStatList[it.key] = it.value
        }
        showStatDialog.value=false
    }
}
