package com.weldavo.pinto_smalto.core.enums

import com.weldavo.pinto_smalto.core.lang.PintoLang

/** A character's role; a cast model stores the ordinal. */
enum class CastType(val label: PintoLang) {
    주연(PintoLang.주연),
    조연(PintoLang.조연),
    엑스트라(PintoLang.엑스트라),
}
