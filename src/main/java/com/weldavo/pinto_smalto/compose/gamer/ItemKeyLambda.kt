/*
 * Maps a list index to the key computed from that item.
 */
package com.weldavo.pinto_smalto.compose.gamer

class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
