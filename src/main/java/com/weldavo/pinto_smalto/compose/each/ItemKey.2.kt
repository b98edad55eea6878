package com.weldavo.pinto_smalto.compose.each

class ItemKey(
	private val key: (Any?) -> Any,
	private val items: List<Any?>,
): (Int) -> Any {
	/**
	 * Index must be within items, and key must return non-null.
	 */
	override operator fun invoke(index: Int): Any
		= key(items[index])
}
