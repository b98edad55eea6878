/*
 * Passes each text change unchanged to the wrapped onInputChange callback.
 */
package com.weldavo.pinto_smalto.compose.make

internal class InputChangeAction(
    private val onInputChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onInputChange(it)
    }
}
