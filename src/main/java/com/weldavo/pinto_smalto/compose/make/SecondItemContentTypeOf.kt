/*
 * Maps a list index to a content type by looking up the Opt at that index and applying
 * contentType.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.enums.Opt

private class SecondItemContentTypeOf(
    private val contentType: (Opt) -> Any,
    private val items: List<Opt>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
