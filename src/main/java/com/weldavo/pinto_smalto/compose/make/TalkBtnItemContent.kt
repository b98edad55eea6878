/*
 * Renders one talk option button in a lazy list, handing the item at index, the current size, the
 * activation map and a click handler to 만들기_대화_어댑터_명령.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

internal class TalkBtnItemContent(
    private val items: List<Any>, private val sz: MutableState<Float>,
    private val isTalkBtnActivated: HashMap<TalkBtn, Boolean>,
    private val isAdvOpt: MutableState<TalkBtn>, private val cast: MutableState<Long>,
    private val isSelectExpression: MutableState<Boolean>,
    private val fontColor: MutableState<Color>, private val bubbleColor: MutableState<Color>
) {
    @Composable
    operator fun invoke(self: LazyItemScope, index: Int) {
        // items must hold only TalkBtn values, or this cast throws.
        val btn = items[index] as TalkBtn
        val szValue = sz.value
        val isTalkActivated = isTalkBtnActivated
        // The handler is remembered per button and set of states, so recompositions reuse one
        // instance.
        만들기_대화_어댑터_명령(
            btn,
            szValue, isTalkActivated,
            remember(isAdvOpt, btn, cast, isSelectExpression, fontColor, bubbleColor, sz) {
                TalkBtnClickAction(isAdvOpt, btn, cast, isSelectExpression, fontColor, bubbleColor, sz)
            }
        )
    }
}
