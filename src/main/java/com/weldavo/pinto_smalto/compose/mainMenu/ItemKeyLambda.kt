/*
 * Adapts an item-based key function to an index by calling it on the item there.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

internal class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
