package com.weldavo.pinto_smalto.core.enums.item

import com.weldavo.pinto_smalto.R

/** A game's age grade; a game model stores the ordinal. */
enum class AgeGrade(val ic: Int) {
    전체이용가(R.drawable.ic_all),
    연령12(R.drawable.ic_12),
    연령15(R.drawable.ic_15),
    청소년이용불가(R.drawable.ic_19),
}
