/*
 * Each picker change is logged, stored as the selected Color, then echoed to the text callback as
 * hex.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.godaddy.android.colorpicker.HsvColor
import com.weldavo.pinto_smalto.core.companion.log

internal class HsvColorChangeHandler(
    private val onChangeTextColor: (String) -> Unit,
    private val selectColor: MutableState<Color>
) {

    operator fun invoke(color: HsvColor) {
        log(color)
        selectColor.value = color.toColor()
        // The hex is read back from the stored value, so the text matches what was just saved.
        selectColor.value.toHex()
            .let(onChangeTextColor)
    }
}
