/*
 * Adapts a no-argument failure action into a Throwable handler that discards the throwable.
 */
package com.weldavo.pinto_smalto.core.view_model

internal class VmMakerNewEpisodeFailure(private val onFailure: () -> Unit) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        onFailure()
    }
}
