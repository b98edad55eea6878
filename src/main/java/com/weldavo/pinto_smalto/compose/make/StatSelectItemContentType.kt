/*
 * Adapts an item-based content-type lambda to the index-based form by looking up items[idx] first.
 */
package com.weldavo.pinto_smalto.compose.make

internal class StatSelectItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any?{

    // 아이템의 타입을 결정하는 것.
    override fun invoke(idx: Int): Any? {
        return contentType(items[idx])
    }
}
