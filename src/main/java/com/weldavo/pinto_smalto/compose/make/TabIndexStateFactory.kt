/*
 * Creates a new MutableIntState set to tab 0, which EpiSortComparator sorts by epiKey.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object TabIndexStateFactory : () -> MutableIntState {
    override fun invoke() = mutableIntStateOf(0)
}
