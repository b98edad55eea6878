package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat

internal class ItemsIndexedTypeLambda(
    private val items: List<Pair<Long, ModelStat>>
):(Int) -> Any? {
    // Every item shares the same (null) content type
    override fun invoke(p1: Int): Any? {
        // The lookup still throws for an out-of-range p1, though its value is unused.
        items[p1]
        return null
    }
}
