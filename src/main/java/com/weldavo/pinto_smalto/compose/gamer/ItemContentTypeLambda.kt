/*
 * Maps a list index to contentType applied to that index's item.
 */
package com.weldavo.pinto_smalto.compose.gamer

class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
