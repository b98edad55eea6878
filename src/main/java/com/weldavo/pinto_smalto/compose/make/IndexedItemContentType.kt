package com.weldavo.pinto_smalto.compose.make

class IndexedItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // The lookup still throws for an index outside items.
        items[i] // 기본 contentType: 항목만 읽고 null 반환
        return null
    }
}
