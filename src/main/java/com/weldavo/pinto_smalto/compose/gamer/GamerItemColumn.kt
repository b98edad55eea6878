/*
 * Renders the text part of a game entry in a lazy list: spacing, then the note, then the tags as
 * one coloured line when there are any.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.enums.PintoColor

internal class GamerItemColumn(private val gm: GameModel) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val gm = gm
        Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
            띄움_세로(15)

            PintoText(gm.note, textAlign = TextAlign.Start)

            if (gm.tag.isNotEmpty()) {
                띄움_세로(10)

                val sb = StringBuilder()
                // Each tag gets a leading # and two trailing spaces, so tags a and b become "#a
                // #b  ", and the trailing spaces stay in the shown text.
                for (t in gm.tag) { sb.append("#$t  ") }
                PintoText(sb.toString(), color = PintoColor.메인_컬러_FFAEAE)
            }
        }
        // Emitted after the Column rather than inside it, so this gap sits below the Column within
        // the same lazy item.
        띄움_세로(20)
    }
}
