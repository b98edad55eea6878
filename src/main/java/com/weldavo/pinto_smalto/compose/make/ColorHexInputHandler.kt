/*
 * Forwards accepted hex text to the text callback; a six-digit value also becomes the selected
 * color and flips the composable flag.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.weldavo.pinto_smalto.core.companion.toComposeColor

internal class ColorHexInputHandler(
    private val onChangeTextColor: (String) -> Unit,
    private val composable: MutableState<Boolean>,
    private val selectColor: MutableState<Color>
) {

    operator fun invoke(colorHex: String) {
        if (checkColorHex(colorHex)) onChangeTextColor(colorHex)
        else return

        // For example "FF0080" sets the color from "#FF0080", while "FF0" only updates the text,
        // and rejected input already returned above.
        if (colorHex.length == 6) {
            selectColor.value = "#$colorHex".toComposeColor()
            composable.value = !composable.value
        }
    }

}
