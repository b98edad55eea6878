/*
 * Item key lambda that returns null for every item it is given.
 */
package com.weldavo.pinto_smalto.compose.make

object NullItemKey : (Any) -> Void? {
    override fun invoke(p: Any): Void? = null
}
