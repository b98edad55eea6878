/*
 * Click handler for one talk option button: it records the button as the chosen option, then
 * applies that button's effect to shared Compose states.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.weldavo.pinto_smalto.core.enums.PintoColor

internal class TalkBtnClickAction(
    private val isAdvOpt: MutableState<TalkBtn>, private val item: TalkBtn,
    private val cast: MutableState<Long>, private val isSelectExpression: MutableState<Boolean>,
    private val fontColor: MutableState<Color>, private val bubbleColor: MutableState<Color>,
    private val sz: MutableState<Float>
) : () -> Unit {
    override fun invoke() {
        isAdvOpt.value = item
        // Only the three buttons below change further state; any other button is just recorded in
        // isAdvOpt.
        when (item) {
            // -10000L means no speaker (narration)
            TalkBtn.화자_얼굴 -> if (cast.value != -10000L) isSelectExpression.value = true
            TalkBtn.기본값 -> {
                fontColor.value = PintoColor.글색_진_4B4B4B.light
                bubbleColor.value = Color(0xE6FFFFFF)
                sz.value = 14f
            }

            // Each press steps the size through 10, 12, 14, 18, 24 and back to 10; any other
            // value, for example 13f, resets to 14f.
            TalkBtn.글자_크기 -> sz.value = when (sz.value) {
                10f -> 12f
                12f -> 14f
                14f -> 18f
                18f -> 24f
                24f -> 10f
                else -> 14f
            }

            else -> Unit
        }
    }
}
