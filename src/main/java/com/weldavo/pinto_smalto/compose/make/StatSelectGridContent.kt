/*
 * Fills a lazy grid with one StatItem per stat entry, each sharing the selection map and given its
 * own StatSelectToggle.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat

class StatSelectGridContent(
    private val stat: Map<Long,ModelStat>, private val selectNeedList: SnapshotStateMap<Long, Long>
):(LazyGridScope) -> Unit{
    override fun invoke(p1: LazyGridScope) {
        // Map entries become pairs in iteration order; no key is given, so cells are tracked by
        // position.
        p1.items(stat.toList()) { item ->
            StatItem(item, selectNeedList, StatSelectToggle(selectNeedList, item))
        }
    }
}
