/*
 * Turns an index into a key by calling key on that item.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

class ItemsKeyFn(
    private val key: (item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
