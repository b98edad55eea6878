/*
 * Adapts a per-item content-type lambda to the index-based form lazy lists take.
 */
package com.weldavo.pinto_smalto.compose.make

class LazyItemContentType(private val contentType: (Any) -> Any?, private val items: List<Any>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
