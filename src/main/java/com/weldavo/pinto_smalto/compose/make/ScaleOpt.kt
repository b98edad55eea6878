/*
 * Lists four scale options, each pairing a PintoLang title with the drawable resource id of its
 * icon.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.lang.PintoLang

internal enum class ScaleOpt(val title: PintoLang, val ic: Int) {
    초기화(PintoLang.초기화, R.drawable.ic_reset),
    크기비교(PintoLang.크기비교, R.drawable.ic_character_size_edit),
    위치(PintoLang.위치, R.drawable.ic_character_position_m),
    배경(PintoLang.배경, R.drawable.ic_background),
}
