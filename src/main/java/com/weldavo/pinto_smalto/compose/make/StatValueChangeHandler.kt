/*
 * Passes each new Long value unchanged to the supplied callback.
 */
package com.weldavo.pinto_smalto.compose.make

internal class StatValueChangeHandler(
    private val onValueChange: (Long) -> Unit
) {
    operator fun invoke(value:Long) {
        onValueChange(value)
    }
}
