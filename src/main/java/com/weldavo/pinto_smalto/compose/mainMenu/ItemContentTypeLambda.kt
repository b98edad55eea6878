/*
 * Adapts an item-based content-type function to take a list index, looking the item up first.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

internal class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
