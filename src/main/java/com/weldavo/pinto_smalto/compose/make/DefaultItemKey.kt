/*
 * Key function that ignores its argument and always returns null.
 */
package com.weldavo.pinto_smalto.compose.make

private object DefaultItemKey:(Any?)->Nothing?{ override fun invoke(o: Any?): Nothing? = null }
