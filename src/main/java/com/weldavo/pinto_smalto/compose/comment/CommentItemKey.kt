/*
 * Adapts a key function taking index and item into one taking only the index, fetching the item
 * from the stored list.
 */
package com.weldavo.pinto_smalto.compose.comment

class CommentItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
): (Int) -> Any {
    override fun invoke(index: Int): Any{
        return key(index, items[index])
    }
}
