/*
 * Renders one lazy-grid cell for a stat. It reads the element at idx from an untyped list, then
 * draws it with StatItem and a toggle bound to that stat and the shared selection map.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat

internal class StatSelectGridItem(
    private val items: List<*>,
    private val selectNeedList: SnapshotStateMap<Long, Long>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, idx: Int) = items[idx].let { stat ->
        stat as Pair<Long, ModelStat>
        StatItem(
            stat = stat,
            selectNeedList = selectNeedList,
            onClick = StatSelectToggle(selectNeedList, stat)
        )
    }
}
