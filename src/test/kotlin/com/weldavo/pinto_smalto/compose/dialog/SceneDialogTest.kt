package com.weldavo.pinto_smalto.compose.dialog

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
        rule.onAllNodes(hasClickAction() and hasParent(hasText(title)))[1].performClick()
        rule.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun aSceneInUseIsNotMarkedForDeletion() {
        rule.setContent { 씬_다이얼로그(mutableStateOf(true), epiModel = save(), onClickScene = {}) }
        tapRemove("linked")
        rule.onAllNodesWithText(PintoLang.삭제.getLang()).assertCountEquals(0)
        assertEquals(" " + PintoLang.삭제_불가.english, ShadowToast.getTextOfLatestToast())
        tapRemove("free")
        rule.onAllNodesWithText(PintoLang.삭제.getLang()).assertCountEquals(1)
    }
}
