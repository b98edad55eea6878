/*
 * Stores composable tab-icon lambdas once, each calling 아이콘_탭 with its own drawable, so callers
 * share them.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.아이콘_탭

internal val gameTabIcon: @Composable RowScope.() -> Unit = { 아이콘_탭(R.drawable.ic_game) }

/**
 * This lambda has no RowScope receiver, unlike gameTabIcon, so it can only be passed where plain
 * composable content is expected.
 */
internal val conversationTabIcon: @Composable () -> Unit = { 아이콘_탭(R.drawable.ic_conversation) }
