/*
 * Tests the tag field 태그: text typed and submitted with the IME action goes to onAddTag unless it
 * repeats an existing tag or the list already holds ten. Refusals are seen as a toast, read after
 * the main looper is idled. PintoLang texts are filled with their English text for each test so
 * the toast can be compared.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.weldavo.pinto_smalto.core.companion.pintoLang
import com.weldavo.pinto_smalto.core.lang.PintoLang
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TagInputTest {
    @get:Rule val rule = createComposeRule()

    // The texts are loaded at start-up in the app; here each is its English text.
    @Before fun loadTexts() = PintoLang.entries.forEach { pintoLang[it] = it.english }
    @After fun clearTexts() = pintoLang.clear()

    /** Types [input] into 태그 holding [tags], presses Done, and returns the tags handed to onAddTag. */
    private fun add(tags: List<String>, input: String): List<String> {
        val added = mutableListOf<String>()
        // The second argument collects what onAddTag receives; the third callback is a no-op here.
        rule.setContent { 태그(tags, { added += it }, {}) }
        rule.onNode(hasSetTextAction()).performTextInput(input)
        // The IME action is the only submit step; typing alone adds nothing.
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitForIdle()
        // Runs the posted toast so ShadowToast can read it.
        shadowOf(Looper.getMainLooper()).idle()
        return added
    }

    @Test fun newTagIsAdded() = assertEquals(listOf("b"), add(listOf("a"), "b"))

    @Test fun duplicateTagIsRefused() {
        // "a" is already in the list, so nothing is handed on.
        assertEquals(emptyList<String>(), add(listOf("a"), "a"))
        assertEquals(" " + PintoLang.태그존재.english, ShadowToast.getTextOfLatestToast())
    }

    @Test fun eleventhTagIsRefused() {
        // (1..10) gives t1 through t10, ten tags, so "new" would be the eleventh.
        assertEquals(emptyList<String>(), add((1..10).map { "t$it" }, "new"))
        assertEquals(" " + PintoLang.태그10개이하.english, ShadowToast.getTextOfLatestToast())
    }
}
