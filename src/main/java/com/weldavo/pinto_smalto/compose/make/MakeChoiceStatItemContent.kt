/*
 * Renders one stat row of a lazy list. The item at index is treated as a Pair of Longs whose first
 * value looks up a stat in gm.stat, and that stat's castKey looks up its cast to pick the icon; a
 * divider follows.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel

class MakeChoiceStatItemContent(
    private val items: List<Any?>,
    private val gm: GameModel,
    private val needList: SnapshotStateMap<Long, Long>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val pair = items[index] as Pair<Long, Long>
        // getValue throws when the key is missing, so each pair's first must be a key of gm.stat.
        val modelStat = gm.stat.getValue(pair.first)
        val cast = gm.cast.getValue(modelStat.castKey)
        // first resource of the cast, or a placeholder id when it has none
        val statIconId =
            if (cast.res.size > 0) {
                cast.res[0]
            } else {
                -10000L
            }

        ChoiceStatItem(statIconId, modelStat.label, pair, needList)
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 10.dp),
        )
    }
}
