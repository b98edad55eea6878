/*
 * Returns a null content type for any index within items.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

class ItemsIndexedContentTypeFn(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
