/*
 * Adapts a per-item contentType function to lookup by index by fetching items[i] first.
 */
package com.weldavo.pinto_smalto.compose.each

internal class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
