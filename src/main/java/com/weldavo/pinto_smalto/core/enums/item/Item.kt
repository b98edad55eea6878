package com.weldavo.pinto_smalto.core.enums.item

import com.weldavo.pinto_smalto.core.lang.PintoLang

/** An entry shown with an icon and a label. */
interface Item {
    val ic: Int
    val label: PintoLang
}
