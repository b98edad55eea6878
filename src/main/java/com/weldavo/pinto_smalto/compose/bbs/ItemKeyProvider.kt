package com.weldavo.pinto_smalto.compose.bbs

// Maps a list index to the key of the item at that index.
private class ItemKeyProvider(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index falls outside the bounds of items.
     */
    override fun invoke(index: Int) = key(items[index])
}
