/*
 * Ignores its argument and always returns null for any item.
 */
package com.weldavo.pinto_smalto.compose.make

object CreateStatNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
