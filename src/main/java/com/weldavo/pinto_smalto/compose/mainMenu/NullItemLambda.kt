/*
 * A single shared function that ignores its argument and always returns null.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

internal object NullItemLambda : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
