/*
 * Holds one serializable dialogue entry, with its text, font size and text and bubble colors kept
 * as plain ARGB Ints.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import androidx.compose.ui.graphics.toArgb
import com.weldavo.pinto_smalto.core.enums.PintoColor
import kotlinx.serialization.Serializable

@Serializable
data class ModelTalk(
    var cast: Long = -10000,
    var talk: String = "",
    var speak: Long = -10000,
    var sz: Float = 14f,
    var color: Int = PintoColor.글색_진_4B4B4B.light.toArgb(),
    var colorBubble: Int = -0x19000001, // 0xE6FFFFFF
    var bubble: Int = 0,
    var res: Long = -10000,
)
