/*
 * Tests the shared debounce behind the 클릭 function and the 클릭 and 클릭_롱클릭 modifiers, driving time
 * with Robolectric's ShadowSystemClock rather than real waits. freshClickWindow, used by the other
 * UI tests before they click, puts the window in a known state whatever earlier tests did.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Clicks share one debounce window, and each test starts the clock anew: a click, then 600 ms, leaves the
 * window open whatever an earlier test clicked.
 */
fun freshClickWindow() {
    // Moving a second ahead first keeps the priming click from landing inside a window left open
    // by an earlier click.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    // This empty click sets the window's start to the current shadow time.
    클릭 {}
    ShadowSystemClock.advanceBy(Duration.ofMillis(600))
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClickTest {
    @get:Rule val rule = createComposeRule()

    @Test fun debouncedClickIgnoresSecondClickWithinWindow() {
        freshClickWindow()
        var n = 0
        클릭 { n++ }
        // The clock has not moved, so this second call falls inside the window and is dropped.
        클릭 { n++ }
        assertEquals(1, n)
        // After 600 ms the window has passed and the next click runs again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        클릭 { n++ }
        assertEquals(2, n)
    }

    @Test fun clickModifierIsDebounced() {
        freshClickWindow()
        var n = 0
        rule.setContent { Box(Modifier.size(40.dp).testTag("b").클릭 { n++ }) }
        rule.onNodeWithTag("b").performClick()
        // Both taps happen at the same shadow time, so the modifier runs its callback once.
        rule.onNodeWithTag("b").performClick()
        rule.runOnIdle { assertEquals(1, n) }
    }

    @Test fun longClickAndClickGoToTheirOwnCallbacks() {
        freshClickWindow()
        var clicks = 0
        var longClicks = 0
        rule.setContent {
            Box(Modifier.size(40.dp).testTag("b").클릭_롱클릭(onLongClick = { longClicks++ }) { clicks++ })
        }
        // A long press must reach onLongClick only and leave the click callback untouched.
        rule.onNodeWithTag("b").performTouchInput { longClick() }
        rule.runOnIdle { assertEquals(1, longClicks); assertEquals(0, clicks) }
        rule.onNodeWithTag("b").performClick()
        rule.runOnIdle { assertEquals(1, clicks) }
    }
}
