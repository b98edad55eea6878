/*
 * Maps every index to a null content type, after reading the item at that index.
 */
package com.weldavo.pinto_smalto.compose.comment

class CommentItemContentType(
    private val items: List<Any>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
