/*
 * Maps a list index to the key function's result for items[i].
 */
package com.weldavo.pinto_smalto.compose.each

internal class ItemKeyLambda(private val key: (Any) -> Any, private val items: List<Any>) :
    Function1<Int, Any> {
    override fun invoke(i: Int): Any {
        return key(items[i])
    }
}
