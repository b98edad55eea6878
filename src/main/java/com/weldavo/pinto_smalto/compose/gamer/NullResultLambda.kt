/*
 * Ignores its argument and returns null for whatever item is given.
 */
package com.weldavo.pinto_smalto.compose.gamer

object NullResultLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
