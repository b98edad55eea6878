/*
 * Enumerates ticket purchases by kind, ownership flag and quantity.
 */
package com.weldavo.pinto_smalto.compose.gamer

import com.weldavo.pinto_smalto.core.companion.calcGemForUI
import com.weldavo.pinto_smalto.core.lang.PintoLang

enum class TicketType(val label : PintoLang, val isOwn : Boolean, val num : Int) {
    대여권_1장(PintoLang.대여권, false, 1),
    대여권_10장(PintoLang.대여권, false,10),
    소장권_1장(PintoLang.소장권, true, 1),
    소장권_10장(PintoLang.소장권, true, 10);

    /**
     * Scales the unit price by num before calcGemForUI, e.g. price 30 with 소장권_10장 passes 300.
     */
    fun calcGem(price: Int): String {
        return (price * num).calcGemForUI()
    }
}
