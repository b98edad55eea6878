/*
 * Exercises the scene dialog 씬_다이얼로그 under Robolectric, with each PintoLang text filled with its
 * English text before a test and cleared after it. save() builds a three-scene episode in which
 * only scene 2 is the target of a choice. The first test taps remove on that scene and on the
 * unreached scene 3, and compares the delete prompt and the toast. The second test opens the
 * dialog outside add/edit mode, adds a scene through the floating button and a text field, and
 * checks the save handed to onUpdateScene. tapRemove must drain the main looper before any toast
 * assertion.
 */
package com.weldavo.pinto_smalto.compose.dialog

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performClick
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.model.game.ModelPage
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.bean.model.game.ModelScene
import com.weldavo.pinto_smalto.core.companion.pintoLang
import com.weldavo.pinto_smalto.core.lang.PintoLang
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SceneDialogTest {
    @get:Rule val rule = createComposeRule()

    // The texts are loaded at start-up in the app; here each is its English text.
    @Before fun loadTexts() = PintoLang.entries.forEach { pintoLang[it] = it.english }
    @After fun clearTexts() = pintoLang.clear()

    /** Scene 1 has a choice that moves to scene 2 ("linked"); scene 3 ("free") is reached by nothing. */
    private fun save() = ModelSave(
        varKey = 1L,
        episode = hashMapOf(
            1 to ModelScene("main", arrayListOf(ModelPage(choice = hashMapOf(1L to ModelChoice(move = 2))))),
            2 to ModelScene("linked"),
            3 to ModelScene("free"),
        )
    )

    /** Taps the X (the second button) on the row titled [title]. */
    private fun tapRemove(title: String) {
        freshClickWindow()
        // Matches the clickable nodes whose parent shows [title]; index 1 is the second of them,
        // so a change in the row's button order changes what is tapped.
        rule.onAllNodes(hasClickAction() and hasParent(hasText(title)))[1].performClick()
        rule.waitForIdle()
        // The toast is posted through the main looper, so ShadowToast only sees it once the looper
        // has been idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun aSceneInUseIsNotMarkedForDeletion() {
        rule.setContent { 씬_다이얼로그(mutableStateOf(true), epiModel = save(), onClickScene = {}) }
        tapRemove("linked")
        // No delete prompt may appear for "linked", because scene 1's choice moves to scene 2.
        rule.onAllNodesWithText(PintoLang.삭제.getLang()).assertCountEquals(0)
        // The expected toast text starts with a space, followed by the English 삭제_불가 text.
        assertEquals(" " + PintoLang.삭제_불가.english, ShadowToast.getTextOfLatestToast())
        tapRemove("free")
        // "free" is reached by no choice, so tapping its X shows exactly one delete prompt.
        rule.onAllNodesWithText(PintoLang.삭제.getLang()).assertCountEquals(1)
    }

    @Test fun aSceneAddedFromTheShortListKeepsTheScenesItLeavesOut() {
        // Outside add/edit mode the list leaves out scene 1 and the current one, scene 2.
        val save = save().apply { progress = arrayListOf(intArrayOf(2, 0)) }
        // Holds the last save passed to onUpdateScene, and stays null if the dialog never reports
        // one.
        var reported: ModelSave? = null
        rule.setContent { 씬_다이얼로그(mutableStateOf(true), addEditMode = false, epiModel = save, onUpdateScene = { reported = it }, onClickScene = {}) }
        // Scene 2 is current through progress, so the short list has no "linked" row.
        rule.onAllNodesWithText("linked").assertCountEquals(0)
        freshClickWindow()
        // The floating button, the lowest and rightmost, adds a scene.
        val buttons = rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))
        // Sums bottom and right for each clickable node in the dialog and taps the largest; for
        // example, bottom 900 + right 700 = 1600 beats bottom 850 + right 720 = 1570.
        buttons.fetchSemanticsNodes().let { n -> buttons[n.indices.maxBy { n[it].boundsInRoot.bottom + n[it].boundsInRoot.right }] }.performClick()
        // The first text field takes the new scene's title.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("harbour")
        freshClickWindow()
        rule.onNodeWithText(PintoLang.확인.english).performClick()
        rule.waitForIdle()
        // toSortedMap orders scenes by key, so "harbour" being last means its key sorts after 3,
        // and the left-out scenes 1 and 2 are still in the reported save.
        assertEquals(listOf("main", "linked", "free", "harbour"), reported!!.episode.toSortedMap().values.map { it.title })
    }
}
