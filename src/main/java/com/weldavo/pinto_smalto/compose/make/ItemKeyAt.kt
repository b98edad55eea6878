/*
 * Turns a per-item key function into an index-based one via items[i].
 */
package com.weldavo.pinto_smalto.compose.make

private class ItemKeyAt(
    private val key: (Any?)->Any?,
    private val items: List<Any?>,
):(Int)-> Any?{ override fun invoke(i: Int): Any? = key.invoke(items[i]) }
