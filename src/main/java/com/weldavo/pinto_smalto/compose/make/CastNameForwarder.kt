/*
 * Passes each String value straight through to the wrapped callback.
 */
package com.weldavo.pinto_smalto.compose.make

class CastNameForwarder(
    private val onCastNameChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onCastNameChange(it)
    }
}
