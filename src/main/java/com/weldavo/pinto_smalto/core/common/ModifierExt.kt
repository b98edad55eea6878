/*
 * Modifier extensions: one draws a one-pixel grey line along an element's bottom edge, and the
 * other clears keyboard focus on any tap and then runs an optional callback.
 */
package com.weldavo.pinto_smalto.core.common

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import com.weldavo.pinto_smalto.core.enums.PintoColor

fun Modifier.drawUnderLine() = composed {
    val color = PintoColor.글색_통_7B7B7B.nowColor()
    // The line sits at height-1 so the 1px stroke stays inside the element's bounds.
    drawBehind { drawLine(
        color,
        start= Offset(0f, size.height-1f),
        end= Offset(size.width-1f, size.height-1f),
        strokeWidth=1f)}
}

fun Modifier.clearFocusOuterTap(onClick:()->Unit={}) = composed {
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so the tap detector is not restarted on recomposition.
    pointerInput(Unit) {
        detectTapGestures(onTap={
            focusManager.clearFocus()
            onClick()
        })
    }
}
