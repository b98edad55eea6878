package com.weldavo.pinto_smalto.gamer

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onLast
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.shows
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.companion.deeplinkUrl
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.view_model.VmUser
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
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameServer

/** Play, through MainActivity against the game-server stand-in: the game page, tickets, playing an episode. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GamerTest {
    @get:Rule val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()

    private fun launch(link: String? = null) {
        scenario = AppUnderTest.launch(Intent(app, MainActivity::class.java).apply {
            link?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) }
        })
    }

    private fun shows(text: String, substring: Boolean = false) = rule.shows(text, substring)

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

    /**
     * Clicks the play screen until [text] starts to show: talk lines are typed out, and a click while the line is being
     * typed completes it (a click after it is complete turns the page), so the line's first characters are enough.
     */
    private fun clickUntil(text: String) = rule.waitUntil(10_000) {
        if (rule.onAllNodesWithText(text.take(5), substring = true).fetchSemanticsNodes().isNotEmpty()) true
        else { freshClickWindow(); runCatching { rule.onAllNodes(isRoot()).onFirst().performClick() }; false }
    }

    private fun save() = server.store.saves.values.last { it.get("_usr").asLong == 1L && it.get("_game").asLong == 100L }
    private fun gem() = server.store.users[1L]!!.get("gem").asInt

    @After
    fun close() {
        scenario?.close()
        // Each test starts from the seed's play state: no save, no ticket, the seed's gems.
        server.store.run { saves.clear(); ticketBuys.clear(); ticketUses.clear(); users[1L]!!.addProperty("gem", 500) }
        kotlin.concurrent.thread { PintoDataBase.getInstance(app).clearAllTables() }.join()
    }

    @Test
    fun theGamePageShowsTheGameItsEpisodesAndItsCast() {
        openGame()
        shows("Episode 1")
        click(PintoLang.캐릭터.eng)
        shows("Keeper")
        // News: the board posts about the game.
        click(PintoLang.소식.eng)
        shows("Episode 2 is out!")
    }

    @Test
    fun anIllustrationOpensFullScreen() {
        openGame()
        scenario!!.onActivity { Stage.갤러리_일러스트.navy(705L, ResType.이벤트.ordinal) }
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(PintoLang.이벤트.eng).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Taps the play screen, while it is up, until [done]. */
    private fun playUntil(done: () -> Boolean) = rule.waitUntil(15_000) {
        if (done()) true
        else {
            if (rule.onAllNodesWithText("Lighthouse").fetchSemanticsNodes().isEmpty()) {
                freshClickWindow(); runCatching { rule.onAllNodes(isRoot()).onFirst().performClick() }
            }
            false
        }
    }

    /** The save's episode and progress on the server, set before the app reads it. */
    private fun saveAt(epiKey: Long, page: Int) = stubs.server.obj(
        "varKey" to 9001L, "nowEpi" to epiKey, "gameOver" to 0, "progress" to listOf(intArrayOf(1, page)),
        "selected" to emptyList<Long>(), "_usr" to 1L, "_game" to 100L
    ).also { server.store.saves[9001L] = it }

    @Test
    fun aFreeEpisodePlaysThroughAChoiceToItsEnd() {
        openGame()
        click("Episode 1")
        shows("The storm is coming.")
        clickUntil("Let me in!")
        // The page's stat change is committed on the server: Courage +1.
        rule.waitUntil(10_000) { save().getAsJsonObject("_stats")?.get("401")?.asLong == 1L }
        clickUntil("Open the door")
        click("Open the door")
        // The free choice branches to its scene, whose page shows the event and unlocks it. The branch waits for the
        // server's answer and its line then types out untapped; a tap meanwhile could turn past that page.
        shows("Thank you, keeper.")
        rule.waitUntil(10_000) { save().getAsJsonArray("_events")?.any { it.asLong == 301L } == true }
        // The next page's end option ends the episode (its other options don't play): the save moves on.
        playUntil { save().get("nowEpi").asLong == 111L }
        assertTrue(save().getAsJsonArray("selected").any { it.asLong == 501L })
        assertEquals(500, gem())
    }

    @Test
    fun aPaidChoiceIsRefusedWithoutEnoughGems() {
        server.store.users[1L]!!.addProperty("gem", 10)
        saveAt(110L, 2)
        openGame()
        click("Episode 1")
        shows("Look through the spyglass")
        click("Look through the spyglass")
        shows(PintoLang.젬_부족_구매.eng)
        assertEquals(10, gem())
        assertTrue(save().getAsJsonArray("selected").none { it.asLong == 502L })
    }

    @Test
    fun aPaidChoiceIsBoughtAndTheShownBalanceFollows() {
        saveAt(110L, 2)
        openGame()
        lateinit var user: VmUser
        scenario!!.onActivity { user = ViewModelProvider(it)[VmUser::class.java] }
        rule.waitUntil(10_000) { user.usr.value.gem == 500 }
        val shown = user.usr.value
        click("Episode 1")
        shows("Look through the spyglass")
        click("Look through the spyglass")
        shows(PintoLang.결제하시겠습니까.eng, substring = true)
        // The confirmation dialog's confirm button is an icon, the last clickable in the dialog.
        freshClickWindow()
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        rule.waitUntil(10_000) { user.usr.value.gem == 470 }
        assertEquals(470, gem())
        // The new balance is a new value of the user, so what shows the user is told; the value shown before stays.
        assertEquals(500, shown.gem)
    }

    @Test
    fun playResumesAtTheSavedPage() {
        openGame()
        click("Episode 1")
        shows("The storm is coming.")
        clickUntil("Let me in!")
        // Each page reached is saved on the server; the next visit opens there.
        rule.waitUntil(10_000) { save().get("progress").toString() == "[[1,1]]" }
        scenario!!.close()
        launch(deeplinkUrl + "게임_마당2/100")
        shows("Episode 1")
        click("Episode 1")
        shows("Let me in!")
        assertTrue(rule.onAllNodesWithText("The storm is coming.").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aPaidEpisodeIsBoughtWithGemsAndPlayed() {
        saveAt(111L, 0)
        openGame()
        click("Episode 2")
        // No ticket for the paid episode: the purchase screen opens.
        shows("소장권")
        click("30")
        rule.waitUntil(5_000) { rule.onAllNodesWithText("30").fetchSemanticsNodes().size > 1 }
        freshClickWindow()
        rule.onAllNodesWithText("30")[1].performClick()
        rule.waitUntil(10_000) { server.store.ticketBuys.any { it.get("usrKey").asLong == 1L && it.get("type").asInt == 1 } }
        // Gems are spent on the server: the ownership price (30) for each ticket bought.
        assertEquals(500 - 30 * server.store.ticketBuys.last().get("num").asInt, gem())
        scenario!!.onActivity { com.weldavo.pinto_smalto.core.companion.navCon.popBackStack() }
        shows("Episode 2")
        click("Episode 2")
        shows("Morning came late.")
        assertTrue(server.store.ticketUses.any { it.get("usrKey").asLong == 1L && it.get("epiKey").asLong == 111L })
    }

    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
