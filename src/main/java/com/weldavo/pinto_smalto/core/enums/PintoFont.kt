/*
 * Names the app's Google Fonts; fontFamily builds a new downloadable FontFamily from the name and
 * the shared fontProvider on each read.
 */
package com.weldavo.pinto_smalto.core.enums

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont

import com.weldavo.pinto_smalto.core.companion.fontProvider

enum class PintoFont(val fontName: String) {
    // pinto 기본 폰트
    NOTO_SANS("Noto Sans Korean")
    ;
    val fontFamily get() = FontFamily(Font(GoogleFont(fontName), fontProvider))
}
