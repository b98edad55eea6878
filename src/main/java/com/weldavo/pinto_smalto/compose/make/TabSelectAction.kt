/*
 * Writes the chosen tab into the shared tabIndex, which changes the field EpiSortComparator sorts
 * by on its next compare.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

internal class TabSelectAction(
    private val tabIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        tabIndex.intValue = tab
    }
}
