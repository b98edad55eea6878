/*
 * Lazy-list key function returning the index, so keys follow position, not item.
 */
package com.weldavo.pinto_smalto.compose.make

object IndexAsKey : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
