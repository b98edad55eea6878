/*
 * Talk buttons, each holding the drawable resource id of its icon.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.R

internal enum class TalkBtn(val ic: Int) {
    화자_얼굴(R.drawable.ic_narrator),
    글자_크기(R.drawable.ic_font_size),
    글자_색(R.drawable.ic_font_color),
    배경_색(R.drawable.ic_speech_balloon),
    기본값(R.drawable.ic_reset),
    /**
     * Default holds 0, Android's null resource id, so it has no icon.
     */
    Default(0),
}
