/*
 * Lazy-list content type that is just the item's own index.
 */
package com.weldavo.pinto_smalto.compose.make

object IndexAsContentType : (Int) -> Int {
    override fun invoke(i: Int): Int = i
}
