/*
 * Click callback that increases the shared index by one. It applies no bound, so the range limit
 * must come from the caller.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

internal class StatSelectNext(
    private val currentIndex: MutableIntState
) : () -> Unit{
    override fun invoke() {
        currentIndex.intValue = currentIndex.intValue + 1
    }
}
