/*
 * A content type function that ignores its item and always returns null.
 */
package com.weldavo.pinto_smalto.compose.each

object NoContentType: (Any?)->Nothing? {
	override operator fun invoke(item: Any?): Nothing? = null
}
