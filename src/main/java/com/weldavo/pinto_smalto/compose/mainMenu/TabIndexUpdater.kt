/*
 * Exposes a MutableIntState as an (Int) -> Unit setter that stores the given index as is.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import androidx.compose.runtime.MutableIntState

@JvmInline
internal value class TabIndexUpdater(
    private val tabIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        tabIndex.value = index
    }
}
