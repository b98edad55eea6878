/*
 * Holds a single shared search icon lambda that draws R.drawable.ic_search through PintoIcon in
 * PintoColor.글색_진_4B4B4B.
 */
package com.weldavo.pinto_smalto.core.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.core.enums.PintoColor

object ComposableSingletonsPintoSimpleComposable {
    /**
     * Size is set before padding, so the icon takes a 32dp box and its content is inset 4dp on
     * each side, which leaves 24dp.
     */
    internal val searchIcon: @Composable () -> Unit = {
        PintoIcon(
            R.drawable.ic_search,
            Modifier
                .size(32.dp)
                .padding(4.dp),
            color = PintoColor.글색_진_4B4B4B
        )
    }
}
