/*
 * Checks PintoLang lookups: language fields fall back to English when a translation is missing,
 * and the getLang helpers read pintoLang overrides and the default Locale. Both of those are
 * process-wide, so restore resets them after each test.
 */
package com.weldavo.pinto_smalto.core.lang

import com.weldavo.pinto_smalto.core.companion.pintoLang
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class PintoLangTest {
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(locale)
        pintoLang.clear()
    }

    @Test
    fun aMissingTranslationFallsBackToEnglish() {
        assertEquals("가능한 9:16 비율을 맞춰주세요.", PintoLang.십육대구.kor)
        assertEquals(PintoLang.십육대구.english, PintoLang.십육대구.jpn)
        assertEquals("Eigentum", PintoLang.소장권.deu)
    }

    @Test
    fun getLangReverseOrdersTheHeadByLanguage() {
        pintoLang[PintoLang.젬] = "gem"
        Locale.setDefault(Locale.KOREAN)
        // Under Korean the number comes before the text; under English it comes after.
        assertEquals("10gem", PintoLang.젬.getLangReverse(10))
        Locale.setDefault(Locale.ENGLISH)
        assertEquals("gem10", PintoLang.젬.getLangReverse(10))
        assertEquals("gem!", PintoLang.젬.getLang("!"))
        assertEquals("gem", PintoLang.젬())
        assertEquals("", PintoLang.무료())
    }
}
