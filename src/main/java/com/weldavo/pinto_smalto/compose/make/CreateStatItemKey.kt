/*
 * Maps an index to the key function applied to that entry of items.
 */
package com.weldavo.pinto_smalto.compose.make

class CreateStatItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
