/*
 * Holds icon lambdas that each pass one drawable resource to 아이콘_탭; three take a RowScope receiver
 * to fit row-scoped slots.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.아이콘_탭

val novelIcon: @Composable RowScope.() -> Unit = {
    아이콘_탭(R.drawable.ic_novel)
}

val eventIcon: @Composable RowScope.() -> Unit = {
    아이콘_탭(R.drawable.ic_event)
}

/**
 * Without a RowScope receiver its type is a plain composable () -> Unit, so it cannot fill a
 * RowScope slot.
 */
val bookOpenIcon = @Composable {
    아이콘_탭(R.drawable.ic_book_open)
}

val noticeIcon: @Composable RowScope.() -> Unit = {
    아이콘_탭(R.drawable.ic_notice)
}
