/*
 * Two RowScope lambdas render a ticket label through PintoText at the PintoDp.제목_18 size.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang

/**
 * ownTicketText below differs only in its PintoLang key, so both labels share one size.
 */
val rentalTicketText: @Composable RowScope.() -> Unit = {
    PintoText(PintoLang.대여권, fontSize = PintoDp.제목_18)
}

val ownTicketText: @Composable RowScope.() -> Unit = {
    PintoText(PintoLang.소장권, fontSize = PintoDp.제목_18)
}
