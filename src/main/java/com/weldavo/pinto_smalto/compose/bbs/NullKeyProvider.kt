/*
 * Function object that returns null for any item, ignoring its argument.
 */
package com.weldavo.pinto_smalto.compose.bbs

private object NullKeyProvider : (Any) -> Any? {
    override fun invoke(item: Any) = null
}
