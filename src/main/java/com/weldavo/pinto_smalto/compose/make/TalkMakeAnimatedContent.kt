/*
 * Lays out the panel shown inside animated visibility content as one top-aligned column: a color
 * palette row when a color button is selected, then a horizontal cast picker, then the command
 * buttons. Every input is a state holder or map owned by the caller, so choices made here write
 * straight back into the talk being edited. The cast picker and the command row share the same
 * cast and res holders. Being an extension on AnimatedVisibilityScope, it can only be called from
 * within such content.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.둥근_썸네일
import com.weldavo.pinto_smalto.compose.each.아이템_캐스트
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.companion.toComposeColor
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.TalkType

/* Content under the advanced option: color palette for the selected button, cast list and command buttons */
internal class TalkMakeAnimatedContent(
    private val isAdvOpt: MutableState<TalkBtn>,
    private val isFontColorPicker: MutableState<Boolean>,
    private val palette: Int,
    private val color: MutableState<Color>,
    private val isBubbleColorPicker: MutableState<Boolean>,
    private val colorBubble: MutableState<Color>,
    private val casts: HashMap<Long, CastModel>,
    private val cast: MutableLongState,
    private val talk: MutableState<String>,
    private val sz: MutableFloatState,
    private val res: MutableLongState,
    private val isTalkBtnActivated: HashMap<TalkBtn, Boolean>,
    private val isSelectExpression: MutableState<Boolean>,
    private val type: MutableState<TalkType>,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the two color buttons have a palette; any other selected button falls through
            // to else and shows nothing above the cast list.
            when (isAdvOpt.value) {
                TalkBtn.글자_색 -> {
                    // The font color case binds isFontColorPicker and color and passes false as
                    // the last flag, while the bubble case below passes true.
                    ColorPaletteRow(
                        isFontColorPicker, palette.toComposeColor(), color, false
                    )
                }

                TalkBtn.배경_색 -> {
                    ColorPaletteRow(
                        isBubbleColorPicker, palette.toComposeColor(), colorBubble, true
                    )
                }

                else -> {}
            }

            // casts.toList() turns the map into (id, model) pairs, so the list order follows
            // HashMap iteration rather than insertion order.
            아이템_캐스트(
                castList = casts.toList(),
                selectKey = cast,
                background = PintoColor.E9E9E9.nowColor(),
                contentPadding = PaddingValues(horizontal = PintoDp.마진_14.dp()),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                // The leading item takes the speaker away (narration).
                firstItem = { 둥근_썸네일({ PintoIcon(R.drawable.ic_narration) }, remember { ClearCastAction(cast, type) }) },
                unit = CastSelectAction(res, cast, type),
            )

            // copyOfRange(0, size - 1) drops the last TalkBtn entry; with five entries, indices 0
            // to 3 are passed, so that last button never appears in this row.
            아이템_명령(
                btnList = TalkBtn.entries.toTypedArray()
                    .copyOfRange(0, TalkBtn.entries.size - 1),
                cast = cast,
                talk = talk,
                isAdvOpt = isAdvOpt,
                sz = sz,
                color = color,
                colorBubble = colorBubble,
                res = res,
                isTalkBtnActivated = isTalkBtnActivated,
                isSelectExpression = isSelectExpression
            )
        }
    }
}
