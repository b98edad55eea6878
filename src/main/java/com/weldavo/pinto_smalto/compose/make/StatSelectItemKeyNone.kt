/*
 * A key function that ignores its argument and returns null for every item.
 */
package com.weldavo.pinto_smalto.compose.make

internal object StatSelectItemKeyNone : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? = null
}
