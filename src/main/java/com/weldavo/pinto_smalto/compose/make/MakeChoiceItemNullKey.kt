package com.weldavo.pinto_smalto.compose.make

/**
 * Function object that ignores its argument and always returns null.
 */
object MakeChoiceItemNullKey : (Any?) -> Nothing? {
    override fun invoke(key: Any?): Nothing? {
        return null
    }
}
