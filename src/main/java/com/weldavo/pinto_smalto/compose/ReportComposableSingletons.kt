/*
 * Stores one shared composable lambda that renders a fixed PintoText label.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.lang.PintoLang

/**
 * The RowScope receiver means it can only be called inside a Row scope; text and color are fixed,
 * so every caller gets the same label.
 */
internal val reportButtonLabel: @Composable RowScope.() -> Unit = {
    PintoText(
        text = PintoLang.신고,
        color = PintoColor.핀토_글씨_White
    )
}
