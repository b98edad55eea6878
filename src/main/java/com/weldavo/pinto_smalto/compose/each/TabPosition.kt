package com.weldavo.pinto_smalto.compose.each

import androidx.compose.ui.unit.Dp

/**
 * Contains the position and size of a Tab.
 */
class TabPosition internal constructor(val left: Dp, val width: Dp) {

    /**
     * The calculated right edge of this [TabPosition]. This is calculated by
     * [left] + [width].
     */
    val right: Dp get() = left + width
}
