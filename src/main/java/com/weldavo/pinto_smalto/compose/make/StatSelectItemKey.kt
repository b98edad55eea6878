/*
 * Turns an item-based key function into an index-based one by reading items[idx].
 */
package com.weldavo.pinto_smalto.compose.make

internal class StatSelectItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {

    override fun invoke(idx: Int): Any? {
        return key(items[idx])
    }
}
