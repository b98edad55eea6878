/*
 * A callback that does nothing, for places that require a click handler.
 */
package com.weldavo.pinto_smalto.compose.gamer

object NoOpAction : () -> Unit {
    override fun invoke() { }
}
