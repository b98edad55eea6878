/*
 * Renders one cell of a lazy grid of stat chips by reading the entry at the given index as a
 * LongArray and showing its second element as text inside a rounded, outlined box. A tap sends the
 * whole array through CreateStatChipPress to onClick. A long press calls onRemoveStatChip with the
 * first element.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_외곽선
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.enums.PintoColor

class CreateStatItemContent(
    private val items: List<Any?>,
    private val onRemoveStatChip: (Long) -> Unit,
    private val onClick: (LongArray) -> Unit
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // each chip is [statId, value]
        val item = items[index] as LongArray
        val statId = item[0]

        val label = item[1].toString()
        val baseModifier = Modifier
            .height(35.dp)
            .모서리_둥근_외곽선(PintoColor.서치바_컬러_DBDBDB)
        // Keyed on the callback and statId, so the long-press action is rebuilt only when either
        // changes, while the tap action is created anew on every recomposition.
        val onLongClick = remember(onRemoveStatChip, statId) {
            CreateStatRemoveAction(
                onRemoveStatChip,
                statId
            )
        }
        PintoText(
            label,
            baseModifier
                .combinedClickable(
                    onClick = CreateStatChipPress(
                        onClick,
                        item
                    ),
                    onLongClick = onLongClick,
                )
                .padding(8.dp),
            PintoColor.글색_연_9C9C9C
        )
    }
}
