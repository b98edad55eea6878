package com.weldavo.pinto_smalto.compose.each

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebounceTest {
    @Test fun debouncedClickIgnoresSecondClickWithinWindow() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        var n = 0
        클릭 { n++ }
        클릭 { n++ }
        assertEquals(1, n)
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        클릭 { n++ }
        assertEquals(2, n)
    }
}
