/*
 * Suspending toggle for the gamer app bar: a hidden bar is shown at once, while a shown bar is
 * hidden.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class GamerAppBarToggle(
    private val showGamerAppBar: MutableState<Boolean>,
    private val isToggle: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!showGamerAppBar.value) showGamerAppBar.value = true
        else {
            // Let the toggled content close before the bar itself is hidden.
            if (isToggle.value) {
                isToggle.value = false
                // A second call during this delay still sees the bar shown and hides it
                // immediately.
                delay(400L)
            }
            showGamerAppBar.value = false
        }
    }
}
