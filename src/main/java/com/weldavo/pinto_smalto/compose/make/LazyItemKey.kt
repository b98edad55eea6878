/*
 * Turns a per-item key lambda into an index lookup over items.
 */
package com.weldavo.pinto_smalto.compose.make

class LazyItemKey(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
