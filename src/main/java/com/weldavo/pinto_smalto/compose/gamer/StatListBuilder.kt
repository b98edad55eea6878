/*
 * Fills a LazyColumn with one item per gm.stat entry. It uses no keys, a null content type for
 * every item, and StatItemContent to draw each entry against the selected main role.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel

class StatListBuilder(
    private val gm: GameModel,
    private val mainRole: List<Pair<Long, CastModel>>,
    private val castIdx: MutableIntState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        run {
            // Both lambdas index into this list, so its size and order set the item count and
            // positions.
            val list = gm.stat.toList()
            // A null key leaves items identified by their position.
            lazyColumn.items(
                list.size,
                null,
                ItemContentTypeLambda(NullResultLambda, list),
                StatItemContent(list, mainRole, castIdx),
            )
        }
    }
}
