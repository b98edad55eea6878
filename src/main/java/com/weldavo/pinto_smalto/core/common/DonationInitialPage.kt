/*
 * Supplies the fixed page index 2 whenever it is invoked as a function.
 */
package com.weldavo.pinto_smalto.core.common

internal object DonationInitialPage : () -> Int {
    override fun invoke(): Int = 2
}
