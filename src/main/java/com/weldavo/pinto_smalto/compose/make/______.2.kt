package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.아이콘
import com.weldavo.pinto_smalto.core.enums.PintoColor

/**
 * These two pass an explicit dark tint.
 */
private val lambda1: @Composable () -> Unit = {
    아이콘(R.drawable.ic_game, PintoColor.글색_진진_202020)
}

private val lambda2: @Composable () -> Unit = {
    아이콘(R.drawable.ic_app_set, PintoColor.글색_진진_202020)
}

/**
 * No color is passed, so 아이콘's default applies; lambda4 is identical.
 */
private val lambda3: @Composable () -> Unit = {
    아이콘(R.drawable.ic_gem)
}

private val lambda4: @Composable () -> Unit = {
    아이콘(R.drawable.ic_gem)
}
