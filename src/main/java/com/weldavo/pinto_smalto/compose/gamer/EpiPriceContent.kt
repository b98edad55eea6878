/*
 * Shows an episode's price and ownership labels. It emits a free tag, then a text whose content
 * depends on ownState, the value that loadEpiOwn fills in.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.companion.secondToString
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang

@Composable
fun RowScope.EpiPriceContent(
    gm: GameModel,epi:EpiModel,
    ownState: MutableIntState
) {
    // 무료 태그
    if(gm.price!=0) {
        // In a paid game (price not 0), only episodes with isFree equal to 1 get the free tag.
        // When price is 0, every episode shows it.
        if(epi.isFree == 1) {
            PintoText(PintoLang.무료, fontSize = PintoDp.평문_12)
        }
    }
    else {
        PintoText(PintoLang.무료, fontSize = PintoDp.평문_12)
    }

    PintoText(
        when {
            // A negative value shows "소장". A positive value is formatted with secondToString, so
            // 3600 shows "대여 " followed by secondToString(3600). Zero still emits a PintoText, but
            // with empty text.
            ownState.intValue < 0 -> "소장"
            ownState.intValue > 0 -> "대여 ${ownState.intValue.secondToString()}"
            else -> ""
        },
        fontSize = PintoDp.평문_12
    )
}
