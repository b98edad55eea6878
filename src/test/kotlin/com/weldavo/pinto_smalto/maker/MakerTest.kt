package com.weldavo.pinto_smalto.maker

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onAllNodesWithTag
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.shows
import com.weldavo.pinto_smalto.atMainMenu
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.compose.gamer.DonateAction
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.BanType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.view_model.VmBan
import com.weldavo.pinto_smalto.core.view_model.VmUser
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

/** Makers and donations, through MainActivity against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakerTest {
    @get:Rule val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = DataStoreManager(app)

    private fun launch() { scenario = AppUnderTest.launch(); rule.atMainMenu() }

    private fun shows(text: String, substring: Boolean = false) = rule.shows(text, substring)

    private fun signedIn(usrKey: Long = 1L) = AppUnderTest.signIn(server, usrKey)

    private fun click(text: String) { freshClickWindow(); rule.onAllNodesWithText(text).onLast().performClick() }

    // The confirmation dialog's confirm button is an icon, the last clickable in the dialog.
    private fun confirm() {
        rule.waitUntil(5_000) { rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        freshClickWindow(); rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
    }

    // The app's database is one instance for the process: a report's ban would hide the maker's games from later tests.
    /** Signed in as the seed user, on the profile of the maker (user 2). */
    private fun openMakersProfile() {
        signedIn(); launch()
        scenario!!.onActivity { Stage.정보_메이커.navy(2L, false) }
        shows("Makes story games.")
    }

    private fun routeIs(route: String) = rule.waitUntil(5_000) { navCon.currentBackStackEntry?.destination?.route == route }

    @After
    fun close() { scenario?.close(); kotlin.concurrent.thread { PintoDataBase.getInstance(app).clearAllTables() }.join() }

    @Test
    fun aMakersProfileShowsThemAndUnfollows() {
        openMakersProfile()
        // The seed user follows the maker, so the button reads "following" and asks before unfollowing.
        click(PintoLang.팔로잉.eng)
        shows(PintoLang.팔로우를_취소.eng)
        click("확인")
        rule.waitUntil(5_000) { (1L to 2L) !in server.store.follows }
        shows(PintoLang.팔로우_.eng)
    }

    @Test
    fun aMakerIsReportedFromTheirProfile() {
        openMakersProfile()
        // The options icon is the top-most, right-most clickable of the profile.
        val icon = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().withIndex()
            .minWith(compareBy({ it.value.boundsInRoot.top }, { -it.value.boundsInRoot.right })).index
        freshClickWindow(); rule.onAllNodes(hasClickAction())[icon].performClick()
        shows(PintoLang.신고.eng)
        click(PintoLang.신고.eng)
        routeIs(Stage.신고하기.name)
        rule.onNode(hasSetTextAction()).performTextReplacement("Spam in the bio.")
        // The send button, not the title of the same text.
        freshClickWindow(); rule.onNode(hasText(PintoLang.신고.eng) and hasClickAction()).performClick()
        confirm()
        rule.waitUntil(5_000) { server.store.reports.any { it.get("note")?.asString == "Spam in the bio." } }
        val sent = server.store.reports.last()
        assertEquals(BanType.유저.ordinal, sent.get("type").asInt)
        assertEquals(2L, sent.get("key").asLong)
        // Sent, the report leaves its screen and the maker's profile.
        routeIs(Stage.메인메뉴.name)
    }

    @Test
    fun aMakersFollowersAreListed() {
        openMakersProfile()
        click(PintoLang.팔로워.eng)
        routeIs(Stage.팔로우.name)
        shows("Seed")
    }

    /** Opens the donation screen for the Lighthouse (maker 2) and donates [entered] × 10 gems with a message. */
    private fun donate(entered: String, talk: String) {
        scenario!!.onActivity { DonateAction(GameModel(100L, makerKey = 2L, maker = "Maker", title = "Lighthouse"))() }
        rule.waitUntil(5_000) { navCon.currentBackStackEntry?.destination?.route?.startsWith(Stage.후원.name + "/") == true }
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(entered)
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement(talk)
        freshClickWindow(); rule.onNode(hasText(PintoLang.후원.eng) and hasClickAction()).performClick()
        confirm()
    }

    @Test
    fun donationsByTheirResultCodes() {
        // 100: the gems move to the maker, who is notified, and the screen closes.
        signedIn(); launch()
        val sent = server.sentMessages.size
        donate("5", "Go on!")
        rule.waitUntil(5_000) { server.store.donations.any { it.get("talk").asString == "Go on!" && it.get("gem").asInt == 50 } }
        assertEquals(450, server.store.gem(1L))
        rule.waitUntil(5_000) { server.sentMessages.size > sent }
        routeIs(Stage.메인메뉴.name)
        // the app's own balance drops by what was sent
        scenario!!.onActivity { assertEquals(450, ViewModelProvider(it)[VmUser::class.java].usr.value.gem) }
        // -200: the server holds fewer gems than asked (the app still counts 450): the lack-of-gems dialog, nothing moves.
        server.store.user(1L).addProperty("gem", 20)
        donate("3", "Again")
        shows(PintoLang.젬_부족_구매.eng)
        assertEquals(20, server.store.gem(1L))
        server.store.user(1L).addProperty("gem", 500)
    }

    @Test
    fun theGamePageLeadsToItsDonationRankingAndOnToDonating() {
        signedIn(); launch()
        scenario!!.onActivity { Stage.게임_마당2.navy(100L) }
        shows("Lighthouse")
        // The gem box at the top bar's right opens the ranking of the game's donors.
        val box = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().withIndex()
            .filter { it.value.boundsInRoot.bottom <= 64 && it.value.boundsInRoot.left > 100 }.minBy { it.value.boundsInRoot.left }.index
        freshClickWindow(); rule.onAllNodes(hasClickAction())[box].performClick()
        routeIs("후원_순위")
        shows("Seed", substring = true)
        freshClickWindow(); rule.onNode(hasText(PintoLang.후원.eng) and hasClickAction()).performClick()
        rule.waitUntil(5_000) { navCon.currentBackStackEntry?.destination?.route?.startsWith(Stage.후원.name + "/") == true }
    }

    @Test
    fun keptGamesAreListedAndUnarchived() {
        signedIn(2L)
        server.store.games[120L]!!.addProperty("_archived", true)
        launch()
        scenario!!.onActivity { Stage.보관함_게임.navy() }
        shows("Night Market")
        click("Night Market")
        rule.waitUntil(5_000) { server.store.games[120L]!!.get("_archived") == null }
        assertTrue(rule.onAllNodesWithText("Night Market").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aMakersReceivedDonationsAreListed() {
        signedIn(2L); launch()
        scenario!!.onActivity { Stage.거래_목록.navy() }
        // The seed user's donations to the maker, newest first: the donor, the game and the message behind its icon.
        shows("Seed")
        shows("Lighthouse")
        val newest = server.store.donations.filter { it.get("makerKey").asLong == 2L }.maxBy { it.get("donTime").asLong }
        // The message icon: the first row's leftmost clickable, below the title bar.
        val clickables = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val icon = clickables.indices.filter { clickables[it].boundsInRoot.top >= 64f }.minWith(compareBy({ clickables[it].boundsInRoot.left }, { clickables[it].boundsInRoot.top }))
        freshClickWindow(); rule.onAllNodes(hasClickAction())[icon].performClick()
        shows(newest.get("talk").asString)
    }

    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
