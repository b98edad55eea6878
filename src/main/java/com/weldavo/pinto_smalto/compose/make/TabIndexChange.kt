package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

/**
 * Tab callback that stores the selected index in the shared MutableIntState.
 */
class TabIndexChange(private val tabIdx: MutableIntState) : (Int) -> Unit {
    override fun invoke(idx: Int) {
        tabIdx.intValue = idx
    }

}
