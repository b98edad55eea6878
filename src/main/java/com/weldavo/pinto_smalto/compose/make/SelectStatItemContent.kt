/*
 * Renders one cell of a lazy grid of stats as an outlined button labelled with the ModelStat label
 * from the pair at the given index. The label is kept to one line with an ellipsis, and a click
 * passes the pair to onStatClick through SelectStatClick.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import com.weldavo.pinto_smalto.core.common.PintoOutlinedBtn

class SelectStatItemContent(
    private val items: List<Any?>,
    private val onStatClick: (Pair<Long, ModelStat>) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The cast is unchecked, so a pair of the wrong element types fails only later, when
        // stat.second is read.
        @Suppress("UNCHECKED_CAST")
        val stat = items[index] as Pair<Long, ModelStat>
        PintoOutlinedBtn(
            onClick = SelectStatClick(onStatClick, stat),
            contentPadding = PaddingValues(vertical = 10.dp)
        ) {
            PintoText(
                stat.second.label,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
