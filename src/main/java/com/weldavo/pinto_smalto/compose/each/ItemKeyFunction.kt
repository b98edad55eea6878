/*
 * Gives the key for a list index by calling key with the index and items[index].
 */
package com.weldavo.pinto_smalto.compose.each

class ItemKeyFunction(
	private val key: (Int, Any?)->Any?,
	private val items: List<Any?>,
): (Int) -> Any? {
	override operator fun invoke(index: Int): Any?
		= key(index, items[index])
}
