/*
 * Toggles a text line limit between 3 lines and unlimited, as an expand and collapse action.
 */
package com.weldavo.pinto_smalto.compose.bbs

import androidx.compose.runtime.MutableIntState

class MaxLineToggle(
    private val maxLine : MutableIntState
) : () -> Unit {
    override fun invoke() {
        // Any value other than Int.MAX_VALUE becomes unlimited, so 3 expands and unlimited
        // collapses back to 3.
        maxLine.intValue =
            if (maxLine.intValue == Int.MAX_VALUE) {
                3
            } else {
                Int.MAX_VALUE
            }

    }
}
