/*
 * Maps an index to contentType applied to that entry of items.
 */
package com.weldavo.pinto_smalto.compose.make

class CreateStatItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
