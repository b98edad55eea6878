package com.weldavo.pinto_smalto.gamer

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.companion.deeplinkUrl
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameServer

/** Play, through MainActivity against the game-server stand-in: the game page, tickets, playing an episode. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GamerTest {
    @get:Rule val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = DataStoreManager(app)

    private fun launch(link: String? = null) {
        scenario = AppUnderTest.launch(Intent(app, MainActivity::class.java).apply {
            link?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) }
        })
    }

    // MainActivity calls setContent once its start-up work is done, so there may be no composition yet.
    private fun shows(text: String, ms: Long = 10_000) = try { rule.waitUntil(ms) {
        runCatching { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)
    } } catch (e: Throwable) { println("TREE for $text:\n" + rule.onAllNodes(isRoot()).printToString()); throw e }

    private fun signedIn() = AppUnderTest.signIn(server)

    private fun openGame() {
        signedIn()
        launch(deeplinkUrl + "게임_마당2/100")
        shows("Lighthouse")
    }

    private fun scrollTo(text: String) {
        rule.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().indices.forEach { i ->
            runCatching { rule.onAllNodes(hasScrollToIndexAction())[i].performScrollToNode(hasText(text)) }
        }
    }

    private fun click(text: String) {
        freshClickWindow()
        rule.onAllNodesWithText(text).onFirst().performClick()
    }

    /** Clicks the play screen until [text] shows (talk lines are typed out). */
    private fun clickUntil(text: String) = rule.waitUntil(10_000) {
        if (rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) true
        else { freshClickWindow(); runCatching { rule.onAllNodes(isRoot()).onFirst().performClick() }; false }
    }

    private fun save() = server.store.saves.values.last { it.get("_usr").asLong == 1L && it.get("_game").asLong == 100L }
    private fun gem() = server.store.users[1L]!!.get("gem").asInt

    @After
    fun close() { scenario?.close() }

    @Test
    fun theGamePageShowsTheGameItsEpisodesAndItsCast() {
        openGame()
        shows("Episode 1")
        click(PintoLang.캐릭터.eng)
        shows("Keeper")
    }

    @Test
    fun anOwnershipTicketIsBoughtWithGemsAndStored() {
        openGame()
        val before = gem()
        scenario!!.onActivity { Stage.소장권_구입.navy() }
        shows("소장권")
        click("30")
        rule.waitUntil(5_000) { rule.onAllNodesWithText("30").fetchSemanticsNodes().size > 1 }
        freshClickWindow()
        rule.onAllNodesWithText("30")[1].performClick()
        rule.waitUntil(10_000) { server.store.ticketBuys.any { it.get("usrKey").asLong == 1L && it.get("type").asInt == 1 } }
        // Gems are spent on the server: the ownership price (30) for each ticket bought.
        val buy = server.store.ticketBuys.last { it.get("usrKey").asLong == 1L && it.get("type").asInt == 1 }
        assertEquals(before - 30 * buy.get("num").asInt, gem())
    }

    @Test
    fun anIllustrationOpensFullScreen() {
        openGame()
        scenario!!.onActivity { Stage.갤러리_일러스트.navy(705L, ResType.이벤트.ordinal) }
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(PintoLang.이벤트.eng).fetchSemanticsNodes().isNotEmpty() }
    }

    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
