/*
 * When invoked, passes the stored Long and ModelStat pair to onStatClick, giving one item a
 * no-argument click action.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat

internal class SelectStatClick(
    private val onStatClick   : (Pair<Long, ModelStat>) -> Unit,
    private val stat          : Pair<Long, ModelStat>
): () -> Unit{
    override fun invoke() {
        onStatClick(stat)
    }

}
