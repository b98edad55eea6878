/*
 * Wraps onNumberChange and passes each change value to it as is.
 */
package com.weldavo.pinto_smalto.compose.make

internal class NumberChangeLambda(private val onNumberChange: (Long) -> Unit): (Long) -> Unit {
    override fun invoke(change: Long) {
        onNumberChange(change)
    }
}
