/*
 * Defines file-private composable lambdas that each draw a drawable resource through 아이콘, two with
 * PintoColor.글색_진진_202020 and two with 아이콘's default color.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.아이콘
import com.weldavo.pinto_smalto.core.enums.PintoColor

/**
 * Shares its explicit color with appSettingsIcon; only the drawable resource differs.
 */
private val gameIcon: @Composable () -> Unit = {
    아이콘(R.drawable.ic_game, PintoColor.글색_진진_202020)
}

private val appSettingsIcon: @Composable () -> Unit = {
    아이콘(R.drawable.ic_app_set, PintoColor.글색_진진_202020)
}

/**
 * No color is passed, so 아이콘's default applies; gemIconDuplicate is identical.
 */
private val gemIcon: @Composable () -> Unit = {
    아이콘(R.drawable.ic_gem)
}

private val gemIconDuplicate: @Composable () -> Unit = {
    아이콘(R.drawable.ic_gem)
}
