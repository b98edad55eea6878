/*
 * Supplies a new MutableIntState holding 0 on every invocation, so each caller gets separate tab
 * state.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object TabIndexStateFactory : () -> MutableIntState {
    override fun invoke(): MutableIntState =
        mutableIntStateOf(0)
}
