/*
 * Ignores its argument and always returns null, whatever item is passed.
 */
package com.weldavo.pinto_smalto.compose.make

object SelectStatNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
