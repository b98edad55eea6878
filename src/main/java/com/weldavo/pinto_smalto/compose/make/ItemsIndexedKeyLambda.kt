/*
 * Turns a key function of (index, item) into a key function of index alone, by looking up
 * items[index] before each call.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat

internal class ItemsIndexedKeyLambda(
    private val key: (Int, Pair<Long, ModelStat>) -> Any,
    private val items: List<Pair<Long, ModelStat>>
): (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
