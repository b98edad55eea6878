/*
 * Singleton no-op callback for any place that needs a () -> Unit.
 */
package com.weldavo.pinto_smalto.compose.make

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
