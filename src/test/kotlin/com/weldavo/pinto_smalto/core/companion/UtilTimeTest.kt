/*
 * Tests the formatting extensions in core.companion: relative time strings, shortened numbers and
 * file sizes by locale, durations, number range checks and square thumbnails. Every PintoLang text
 * is set to "|" plus its name, so assertions can show which key was picked and where the number
 * sits. The default locale is saved at construction and restored after each test, together with
 * clearing the texts, because the number tests change it.
 */
package com.weldavo.pinto_smalto.core.companion

import com.weldavo.pinto_smalto.core.lang.PintoLang
import android.graphics.Bitmap
import android.graphics.Color
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// HandUtil's toast needs the application, so these run under Robolectric
@RunWith(RobolectricTestRunner::class)
class UtilTimeTest {
    /**
     * Captured per test instance, before any test changes the locale.
     */
    private val locale = Locale.getDefault()

    @Before
    fun fill() {
        // For example, one minute ago formats as "1" + "|분_전" = "1|분_전".
        PintoLang.entries.forEach { pintoLang[it] = "|${it.name}" }
    }

    @After
    fun restore() {
        Locale.setDefault(locale)
        pintoLang.clear()
    }

    /**
     * Builds a timestamp [seconds] in the past from the current wall clock.
     */
    private fun ago(seconds: Long) = (System.currentTimeMillis() - seconds * 1000).formatTimeString()

    @Test
    fun formatTimeStringPicksTheLargestUnitAtEachBound() {
        // 59 s is still under a minute.
        assertEquals("|방금_전", ago(59))
        assertEquals("1|분_전", ago(60))
        assertEquals("59|분_전", ago(60 * 60 - 1))
        assertEquals("1|시간_전", ago(60 * 60))
        assertEquals("6|일_전", ago(6 * 86400L))
        // 20 days is shown as 2 weeks, since 20 / 7 = 2.
        assertEquals("2|주_전", ago(20 * 86400L))
        assertEquals("1|달_전", ago(30 * 86400L))
        // 12 × 30 days = 360 days, which already counts as one year.
        assertEquals("1|년_전", ago(12 * 30 * 86400L))
    }

    @Test
    fun numbersAndSizesAreShortenedByLanguage() {
        Locale.setDefault(Locale.ENGLISH)
        assertEquals("999", 999.changeNumberLength())
        assertEquals("1.2K", 1234.changeNumberLength())
        assertEquals("1.2M", 1234567.changeNumberLength())
        Locale.setDefault(Locale.KOREAN)
        assertEquals("1.2만", 12345.changeNumberLength())
        assertEquals("1.5억", 150000000.changeNumberLength())
        // 1024³ bytes is shown as 1024.0MB, not in a larger unit.
        assertEquals("1024.0MB", (1024L * 1024 * 1024).showFileSize())
        assertEquals("2.0TB", (2048L * 1024 * 1024 * 1024).showFileSize())
        // 90061 s is 1 day, 1 h, 1 min and 1 s, yet only "1일" is shown.
        assertEquals("1일", 90061.secondToString())
        // A negative duration gives an empty string.
        assertEquals("", (-1).secondToString())
    }

    @Test
    fun aNumberPastLongIsOutOfRange() {
        assertTrue("9000".checkNumberAndRange())
        // Twenty nines exceed Long's maximum of about 9.22 × 10¹⁸.
        assertFalse("99999999999999999999".checkNumberAndRange())
    }

    @Test
    fun aWideImageStillGivesASquareThumbnail() {
        val wide = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The source is 400 × 100, so the result must be square despite the 4:1 input.
        val thumb = wide.getThumb()
        assertEquals(thumb.width, thumb.height)
    }
}
