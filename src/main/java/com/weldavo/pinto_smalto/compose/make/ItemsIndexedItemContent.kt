/*
 * Gives the per-index content of an indexed stat list. Each call draws CharacterStatItem for
 * items[index] and hands it the shared selectStat, showStatEditor and showStatRemoveDig states.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import com.weldavo.pinto_smalto.core.enums.PintoColor

internal class ItemsIndexedItemContent(
    private val items: List<Pair<Long, ModelStat>>,
    private val selectStat: MutableState<Pair<Long, ModelStat>>,
    private val showStatEditor: MutableState<Boolean>,
    private val showStatRemoveDig: MutableState<Boolean>,
    private val statList: ArrayList<Pair<Long, ModelStat>>
) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        with(p1) {
            val each = items[p2]
            CharacterStatItem(each, selectStat, showStatEditor, showStatRemoveDig)
            // The index is compared with statList.lastIndex. With 3 entries, dividers follow
            // indices 0 and 1, and the last row has none.
            if (p2 < statList.lastIndex) {
                HorizontalDivider(
                    color = PintoColor.글색_연연_E9E9E9.nowColor()
                )
            }
        }
    }
}
