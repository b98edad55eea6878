/*
 * Holds a string and passes that same string to onValueChange each time it is invoked.
 */
package com.weldavo.pinto_smalto.core.common

internal class UnderLineValueChange(private val onValueChange: (String) -> Unit, private val text: String) : () -> Unit {
    override fun invoke() {
        onValueChange(text)
    }
}
