/*
 * Maps a list index to a content type by applying contentType to items[index].
 */
package com.weldavo.pinto_smalto.compose.make

class MakeChoiceItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
