package com.weldavo.pinto_smalto.core.enums

import com.weldavo.pinto_smalto.R

/** A page's vibration: its icon and its length in milliseconds. */
enum class VibrateType(val icon: Int, val duration: Long) {
    짧게(R.drawable.ic_vibration_1, 200),
    보통(R.drawable.ic_vibration_2, 500),
    길게(R.drawable.ic_vibration_3, 1000),
}
