/*
 * Click callback that decreases the shared index by one. It applies no lower bound, so at 0 it
 * would produce -1.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

internal class StatSelectPrevious(
    private val currentIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        currentIndex.intValue = currentIndex.intValue - 1
    }
}
