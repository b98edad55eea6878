/*
 * Maps a list index to a key by applying key to the Opt at that index.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.enums.Opt

private class ItemKeyOf(
    private val key: (Opt) -> Any,
    private val items: List<Opt>,
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
