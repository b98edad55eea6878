package com.weldavo.pinto_smalto.core.enums

import com.weldavo.pinto_smalto.R

/** The player's toggles. 자동 and 스킵 exclude each other. */
enum class GameOption(val icon: Int) {
    스탯(R.drawable.ic_stat),
    자동(R.drawable.ic_auto_fog),
    스킵(R.drawable.ic_skip_fog),
    ;

    /** The option that can't be on together with this one (스탯 has none but itself). */
    fun not() = when (this) {
        자동 -> 스킵
        스킵 -> 자동
        스탯 -> 스탯
    }
}
