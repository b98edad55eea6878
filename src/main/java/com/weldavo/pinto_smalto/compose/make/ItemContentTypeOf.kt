/*
 * Maps a list index to a content type by applying contentType to the Opt at that index.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.enums.Opt

private class ItemContentTypeOf(
    private val contentType: (Opt) -> Any,
    private val items: List<Opt>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
