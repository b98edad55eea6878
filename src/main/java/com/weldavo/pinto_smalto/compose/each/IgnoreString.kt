/*
 * Provides a no-op String callback that discards whatever value it receives.
 */
package com.weldavo.pinto_smalto.compose.each

internal object IgnoreString : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
