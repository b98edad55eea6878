/*
 * Turns a two-argument key function into a per-index lazy-list key lookup.
 */
package com.weldavo.pinto_smalto.compose.make

class PreviewItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(position: Int): Any = key(position, items[position])
}
