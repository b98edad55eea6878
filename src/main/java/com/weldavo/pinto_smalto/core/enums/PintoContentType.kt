package com.weldavo.pinto_smalto.core.enums

/** The kinds of game; code is what a game model stores. */
enum class PintoContentType(val code: Int) {
    비주얼노벨(0),
}
