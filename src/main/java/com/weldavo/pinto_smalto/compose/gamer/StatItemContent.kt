/*
 * Renders one lazy-list stat row as "label : value" in white 12 text. The row only shows when the
 * stat is nonzero and belongs to the main role chosen by castIdx; otherwise the item draws
 * nothing.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.style.TextAlign
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp

class StatItemContent(
    private val items: List<Pair<*, ModelStat>>,
    private val mainRole: List<Pair<Long, CastModel>>,
    private val castIdx: MutableIntState,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        val pair = items[index]
        // Because && short-circuits, a zero value skips the mainRole lookup. Otherwise
        // mainRole[castIdx.intValue] throws if the index is out of range. Reading castIdx here
        // recomposes the item when the index changes. Example: value 5 with a matching castKey
        // shows "label : 5".
        if (
            pair.second.value != 0L
            && pair.second.castKey == mainRole[castIdx.intValue].first
        ) PintoText(
            pair.second.label + " : " + pair.second.value,
            color = PintoColor.흰글씨, fontSize = PintoDp.평문_12,
            textAlign = TextAlign.Start,
        )
    }
}
