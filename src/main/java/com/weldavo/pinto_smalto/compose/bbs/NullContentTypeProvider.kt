/*
 * Function object that returns null for every item, ignoring its argument.
 */
package com.weldavo.pinto_smalto.compose.bbs

private object NullContentTypeProvider : (Any) -> Any? {
    override fun invoke(item: Any) = null
}
