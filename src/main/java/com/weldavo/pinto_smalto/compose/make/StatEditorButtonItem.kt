/*
 * Draws a full-width outlined button with a bold label for adding a stat in a lazy list. A click
 * only writes to the two shared MutableState values it was given.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import com.weldavo.pinto_smalto.core.common.PintoOutlinedBtn
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang

internal class StatEditorButtonItem(
    private val selectStat: MutableState<Pair<Long, ModelStat>>,
    private val showStatEditor: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // On click, selectStat is set to the id -10000 with a default ModelStat, which replaces
        // any stat selected before. This happens before showStatEditor turns true, so the new
        // selection is already in place when the flag changes.
        PintoOutlinedBtn(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                selectStat.value =  Pair(-10000L, ModelStat())
                showStatEditor.value = true
            },
            border = BorderStroke(1.dp, PintoColor.글색_통_7B7B7B.nowColor()),
            content = {
                PintoText(
                    text = PintoLang.추가스탯.getLang(),
                    fontSize = PintoDp.제목_16,
                    fontWeight = FontWeight.Bold,
                )
            }
        )
    }
}
