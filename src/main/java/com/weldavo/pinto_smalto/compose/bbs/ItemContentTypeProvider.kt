package com.weldavo.pinto_smalto.compose.bbs

// Maps a list index to the content type of the item at that index.
private class ItemContentTypeProvider(
    private val contentType: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index falls outside the bounds of items.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
