/*
 * Gives the content type for a list index by passing items[index] to contentType.
 */
package com.weldavo.pinto_smalto.compose.each

class ItemContentType(
	private val contentType: (Any?) -> Any?,
	private val items: List<Any?>,
): (Int) -> Any? {
	override operator fun invoke(index: Int): Any?
		= contentType(items[index])
}
