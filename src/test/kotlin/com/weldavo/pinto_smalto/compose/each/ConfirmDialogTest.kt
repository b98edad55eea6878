/*
 * Checks that the yes/no dialog 다이얼_진위 runs exactly one of its two callbacks for each button and
 * then closes itself. Closing is seen through the mutableStateOf passed in, which the dialog sets
 * to false.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfirmDialogTest {
    @get:Rule val rule = createComposeRule()

    @Test fun confirmRunsOnConfirmAndCloses() {
        val visible = mutableStateOf(true)
        var confirmed = 0
        var cancelled = 0
        // The trailing lambda is the confirm callback; onCancel is the other.
        rule.setContent { 다이얼_진위(visible, title = "Ask", onCancel = { cancelled++ }) { confirmed++ } }
        // The button is found by its literal text, since this test fills no PintoLang texts.
        rule.onNodeWithText("확인").performClick()
        // visible turning false shows the dialog writes back to the state it was handed.
        rule.runOnIdle { assertEquals(1, confirmed); assertEquals(0, cancelled); assertFalse(visible.value) }
    }

    @Test fun cancelRunsOnCancelAndCloses() {
        val visible = mutableStateOf(true)
        var confirmed = 0
        var cancelled = 0
        rule.setContent { 다이얼_진위(visible, title = "Ask", onCancel = { cancelled++ }) { confirmed++ } }
        rule.onNodeWithText("취소").performClick()
        rule.runOnIdle { assertEquals(0, confirmed); assertEquals(1, cancelled); assertFalse(visible.value) }
    }
}
