/*
 * Checks that the transition picker 다이얼_화면전환 and the vibration picker 다이얼_진동 report the tapped
 * entry through their trailing callbacks. Each test primes the shared click debounce first, so the
 * single tap is not swallowed. The transition entry is found by its enum name; the vibration entry
 * is found by its position among clickable nodes.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.weldavo.pinto_smalto.compose.dialog.다이얼_진동
import com.weldavo.pinto_smalto.compose.dialog.다이얼_화면전환
import com.weldavo.pinto_smalto.core.enums.VibrateType
import com.weldavo.pinto_smalto.core.enums.anim.PageChangeType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickerDialogTest {
    @get:Rule val rule = createComposeRule()

    @Test fun transitionPickerReturnsTheTappedType() {
        freshClickWindow()
        var picked: PageChangeType? = null
        rule.setContent { 다이얼_화면전환(prev = -1, onDismissRequest = {}) { picked = it } }
        // The entry is labelled with the enum constant's name.
        rule.onNodeWithText(PageChangeType.디졸브.name).performClick()
        rule.runOnIdle { assertEquals(PageChangeType.디졸브, picked) }
    }

    @Test fun vibrationPickerReturnsTheTappedType() {
        freshClickWindow()
        // A list rather than a single value, so the assertion also proves the callback ran only
        // once.
        val picked = mutableListOf<VibrateType>()
        rule.setContent { 다이얼_진동(prev = 0, onDismissRequest = {}) { picked += it } }
        // The third clickable node must map to 길게, so this ties the test to the picker's node
        // order.
        rule.onAllNodes(androidx.compose.ui.test.hasClickAction())[2].performClick()
        rule.runOnIdle { assertEquals(listOf(VibrateType.길게), picked) }
    }
}
