/*
 * As a DisposableEffectResult, it removes the given observer from the given lifecycle when the
 * effect leaves composition or its keys change.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
): DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
