package com.weldavo.pinto_smalto.core.enums

/** Output text sizes in sp. */
enum class PintoTextSize(val size: Float) {
    작게_출력_13(13f),
}
