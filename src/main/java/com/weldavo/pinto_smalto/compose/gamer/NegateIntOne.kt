/*
 * Negates height, so 10 becomes -10 and -5 becomes 5.
 */
package com.weldavo.pinto_smalto.compose.gamer

object NegateIntOne : (Int) -> Int {
    override fun invoke(height: Int) = -height
}
