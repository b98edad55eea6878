/*
 * Invoked as a no-argument callback, it sets the shared tab index to 1.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

class EpisodeTabSelector(
    private val tabIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        tabIndex.intValue = 1
    }
}
