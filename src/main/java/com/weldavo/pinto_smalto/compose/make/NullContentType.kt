/*
 * A function object that ignores its argument and always returns null.
 */
package com.weldavo.pinto_smalto.compose.make

private object NullContentType: (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
