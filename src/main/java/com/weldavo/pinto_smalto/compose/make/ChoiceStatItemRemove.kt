/*
 * A no-argument click callback that removes one stat's entry from the shared need map, using only
 * the pair's first value as the key.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ChoiceStatItemRemove(
    private val needList: SnapshotStateMap<Long, Long>,
    private val stat: Pair<Long, Long>
): () -> Unit{
    override fun invoke() {
        needList.remove(stat.first)
    }
}
