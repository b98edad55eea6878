/*
 * Turns a per-item content-type function into an index-based one by looking up items[i].
 */
package com.weldavo.pinto_smalto.compose.make

private class ItemContentTypeAt(
    private val contentType: (Any?)->Any?,
    private val items: List<Any?>,
):(Int)-> Any?{ override fun invoke(i: Int) = contentType.invoke(items[i]) }
