/*
 * Adapts a MutableIntState to an (Int) -> Unit callback, so each call overwrites the gem state
 * with the given value.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

/** 젬 변경. */
internal class GemChangeListener(
    private val gem: MutableIntState
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        gem.setGem(value)
    }

}

private fun MutableIntState.setGem(value: Int) = run {
    intValue = value
}
