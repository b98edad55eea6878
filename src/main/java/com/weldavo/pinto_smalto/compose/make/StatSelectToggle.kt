/*
 * Checkbox-style handler for one stat. True stores the stat's default value under its id in the
 * shared selection map, and false removes that id.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat

internal class StatSelectToggle(
    private val selectNeedList: SnapshotStateMap<Long, Long>,
    private val stat: Pair<Long, ModelStat>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if (value) {
            // Selecting an id that is already present overwrites its stored value with the
            // default.
            selectNeedList[stat.first] = stat.second.defaultValue
        } else {
            // Unselecting an id that is absent leaves the map unchanged.
            if (selectNeedList.containsKey(stat.first)) {
                selectNeedList.remove(stat.first)
            }
        }
    }
}
