/*
 * Renders one editable choice: an answer text field, a 보석_입금 gem input, an optional 수수료_안내 notice
 * and two scene buttons side by side. All state arrives from the caller as MutableIntState or
 * MutableState objects. The remembered listener and click actions therefore write straight into
 * the caller's state, and the next recomposition shows the change. Exactly one of the two buttons
 * gets getBorder(true), chosen only by sceneKey.intValue.isEmpty().
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.weldavo.pinto_smalto.compose.comment.보석_입금
import com.weldavo.pinto_smalto.compose.each.수수료_안내
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.getBorder
import com.weldavo.pinto_smalto.core.common.PintoOutlinedBtn
import com.weldavo.pinto_smalto.core.common.SimpleUnderLineTextField
import com.weldavo.pinto_smalto.core.companion.isEmpty
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.lang.PintoLang

class MakeChoiceAnswerContent(
    private val answer: String,
    private val onAnswerChange: (String) -> Unit,
    private val gem: MutableIntState,
    private val defaultTitle: String,
    private val sceneKey: MutableIntState,
    private val sceneTitle: MutableState<String>,
    private val showSceneListDialog: MutableState<Boolean>,
) {
    /**
     * Reads gem.intValue and sceneKey.intValue during composition, so a change to either state
     * recomposes this item.
     */
    @Composable
    operator fun invoke(key: LazyItemScope) {
        SimpleUnderLineTextField(
            value = answer, placeholder = PintoLang.getLang(PintoLang.선택지_문장),
            onValueChange = onAnswerChange, maxStr = 100, modifier = Modifier.fillMaxWidth(),
        )

        // remember keeps one GemChangeListener per item, so the same callback is passed on every
        // recomposition.
        보석_입금(
            gem.intValue,
            999,
            Modifier.fillMaxWidth(0.5f),
            remember { GemChangeListener(gem) },
        )

        // Zero or negative gem values skip both the spacer and 수수료_안내; for example, gem 0 leaves
        // only the 15 spacer before the buttons.
        if (gem.intValue > 0) {
            띄움_세로(10)
            수수료_안내()
        }

        띄움_세로(15)
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // remember(defaultTitle) rebuilds ResetSceneAction only when defaultTitle changes;
            // otherwise the same action instance is reused across recompositions.
            PintoOutlinedBtn(
                modifier = Modifier.weight(1f),
                border = getBorder(sceneKey.intValue.isEmpty()),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = PintoColor.메인_컬러_FFAEAE.nowColor(),
                ),
                onClick = remember(defaultTitle) { ResetSceneAction(defaultTitle, sceneKey, sceneTitle) },
                content = NextPageLabel(sceneKey)
            )

            띄움_가로(10)

            // Uses the inverse of the first button's border condition, and the keyless remember
            // keeps the first OpenSceneListAction for this item.
            PintoOutlinedBtn(
                modifier = Modifier.weight(1f),
                border = getBorder(!sceneKey.intValue.isEmpty()),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = PintoColor.메인_컬러_FFAEAE.nowColor(),
                ),
                onClick = remember { OpenSceneListAction(showSceneListDialog) },
                content = SceneTitleLabel(sceneTitle, sceneKey),
            )
        }
    }
}
