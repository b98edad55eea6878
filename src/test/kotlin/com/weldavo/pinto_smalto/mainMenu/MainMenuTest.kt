/*
 * Drives MainActivity's main menu under Robolectric against a GameServer shared by the class. It
 * covers the home lists, continued games in storage, the liked and bookmarked tabs, search with
 * its history and completed-only filter, my page, age verification and the more-works list. Each
 * test signs in, launches the activity and waits for the home tab's tag before acting. Clicks go
 * through freshClickWindow first. Storage tabs are switched on VmPlaza directly, and routes are
 * read from navCon inside onActivity.
 */
package com.weldavo.pinto_smalto.mainMenu

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Status
import com.google.gson.JsonNull
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.enums.dataStore.DataStoreBoolean
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeywordType
import com.weldavo.pinto_smalto.core.enums.StorageItem
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.room.SaveGameEntity
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import stubs.server.GameServer

/** The main menu's tabs, my page, settings and more works, through MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainMenuTest {
    @get:Rule val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = DataStoreManager(app)

    private fun launch() { scenario = AppUnderTest.launch() }

    /**
     * Fetching nodes can throw while nothing is composed yet, so any failure counts as not shown.
     */
    private fun has(text: String) = runCatching { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)

    // MainActivity calls setContent once its start-up work is done, so there may be no composition yet.
    private fun shows(text: String) = rule.waitUntil(10_000) { has(text) }

    private fun signedIn() = AppUnderTest.signIn(server)

    /** Signed in, at the main menu. */
    private fun atMainMenu() {
        signedIn()
        launch()
        // Waits for the node tagged with the home item's name, treating a failed fetch as not
        // there yet.
        rule.waitUntil(10_000) { runCatching { rule.onAllNodesWithTag(BottomMenuItem.홈.name).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
    }

    /**
     * When the text appears more than once, only the first match is clicked.
     */
    private fun tap(text: String) { freshClickWindow(); rule.onAllNodesWithText(text).onFirst().performClick() }
    private fun tab(item: BottomMenuItem) { freshClickWindow(); rule.onNodeWithTag(item.name).performClick() }
    /**
     * Changes the storage tab through the activity-scoped VmPlaza instead of by a click, on the
     * activity's thread via onActivity.
     */
    private fun storageTab(item: StorageItem) = scenario!!.onActivity { ViewModelProvider(it)[VmPlaza::class.java].setStorageTabIdx(item) }

    private fun search(query: String) {
        // The first text field receives the query and then its IME action submits it. The field is
        // looked up again for each call.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(query)
        rule.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
    }

    /**
     * navCon is read inside onActivity, and the local var carries the route out to the test
     * thread.
     */
    private fun route(): String? { var route: String? = null; scenario!!.onActivity { route = navCon.currentDestination?.route }; return route }

    @After
    fun close() { scenario?.close() }

    @Test
    fun homeListsShowTheCuratedGamesAndOpenOne() {
        atMainMenu()
        shows(PintoLang.주목받는_작품.eng)
        shows("Lighthouse")
        // The game's card (cover and title) is the clickable; it may sit below the screen's edge.
        freshClickWindow(); rule.onAllNodes(hasText("Lighthouse") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // currentDestination reports the route template, not the filled-in path with the game key.
        rule.waitUntil(10_000) { route() == "게임_마당2/{gameKey}" }
    }

    @Test
    fun continueOpensASavedGameAndALongPressDeletesItsSave() {
        atMainMenu()
        val db = PintoDataBase.getInstance(app)
        // Both rows are written on a separate thread that is joined, so they exist before the
        // storage tab opens.
        kotlin.concurrent.thread {
            db.gameDao().insertSaveGameEntity(SaveGameEntity(100, "Lighthouse", 2, 90f, false))
            db.gameDao().insertSaveGameEntity(SaveGameEntity(120, "Night Market", 1, 10f, false))
        }.join()
        storageTab(StorageItem.이어보기)
        shows("Night Market")
        // A long press is the delete gesture. Afterwards both the screen and Room are checked for
        // key 120, and the remaining save for game 100 must still open its game.
        freshClickWindow(); rule.onAllNodesWithText("Night Market").onFirst().performTouchInput { longClick() }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Night Market").fetchSemanticsNodes().isEmpty() }
        assertTrue(runBlocking(Dispatchers.IO) { db.gameDao().getAllSaveGameEntity(false).first() }.none { it.gameKey == 120L })
        tap("Lighthouse")
        rule.waitUntil(10_000) { route() == "게임_마당2/{gameKey}" }
    }

    @Test
    fun likedAndBookmarkedGamesShowInTheirTabs() {
        // Each pair is the user key then the game key. They are added to the server before launch
        // so the tabs have them to load.
        server.store.gameLikes += 1L to 100L
        server.store.bookmarks += 1L to 100L
        atMainMenu()
        storageTab(StorageItem.좋아요)
        shows("Lighthouse")
        storageTab(StorageItem.책갈피)
        shows("Lighthouse")
    }

    @Test
    fun searchFindsGamesAndMakersKeepsTheQueryAndFiltersCompletedGames() {
        atMainMenu()
        tab(BottomMenuItem.검색)
        search("light")
        shows("Lighthouse")
        tap(PintoLang.메이커.eng)
        shows("Maker")
        // The query is kept in Room's history, and clearing the history empties it.
        val history = { runBlocking(Dispatchers.IO) { PintoDataBase.getInstance(app).gameDao().getSearchKeywordList(EntitySearchKeywordType.게임) } }
        // The history is written asynchronously, so Room is polled until the query appears.
        rule.waitUntil(5_000) { "light" in history() }
        tap(PintoLang.전체삭제.eng)
        rule.waitUntil(5_000) { history().isEmpty() }
        // Completed games only (the option is stored): Lighthouse isn't completed.
        tap(PintoLang.게임.eng)
        // The first toggleable node is taken to be the completed-only option. The stored
        // DataStoreBoolean is polled to confirm the click landed.
        freshClickWindow(); rule.onAllNodes(isToggleable()).onFirst().performClick()
        rule.waitUntil(5_000) { DataStoreBoolean.검색옵션_완결.get() }
        search("light")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Lighthouse").fetchSemanticsNodes().isEmpty() }
        // The option is stored across launches, so it is set back to false for the tests after
        // this one.
        DataStoreBoolean.검색옵션_완결.set(false)
    }

    @Test
    fun myPageShowsTheProfileAndPostsAndStartsANewGame() {
        atMainMenu()
        tab(BottomMenuItem.마이_페이지)
        shows("Seed")
        shows("Plays everything.")
        tap("게시글")
        shows("Loving the lighthouse.")
        tap("작품")
        // The floating button, bottom right above the menu bar, opens the caution dialog; its button starts a game.
        val fab = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().withIndex()
            .filter { SemanticsProperties.TestTag !in it.value.config }.maxBy { it.value.boundsInRoot.bottom + it.value.boundsInRoot.right }.index
        freshClickWindow(); rule.onAllNodes(hasClickAction())[fab].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(5_000) { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        // Inside the dialog, the first node with the Button role is the one that starts a game.
        freshClickWindow(); rule.onAllNodes(hasAnyAncestor(isDialog()) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(10_000) { route() == Stage.만들기_수정.name }
    }

    @Test
    fun ageVerificationReadsTheBirthdayOfTheGoogleAccountFromThePeopleStandIn() {
        // Sets birth to JSON null before launch; the birthday is written only once the settings
        // screen shows.
        server.store.user(1L).add("birth", JsonNull.INSTANCE)
        // The Google account the device is signed in with: the stand-in's Google accounts are its users, by key.
        app.getSharedPreferences("com.google.android.gms.signin", 0).edit()
            .putString("defaultGoogleSignInAccount", "1")
            .putString("googleSignInAccount:1", """{"id":"1","email":"seed@pinto.test","serverAuthCode":"code-1","expirationTime":4102444800,"obfuscatedIdentifier":"seed","grantedScopes":[]}""")
            .commit()
        atMainMenu()
        scenario!!.onActivity { Stage.설정.navy() }
        shows(PintoLang.사용자_인증.eng)
        server.store.user(1L).addProperty("birth", 7305) // the account's birthday, 1990-01-01
        tap(PintoLang.사용자_인증.eng)
        // Google's sign-in screen answers with the account.
        var asked: ShadowActivity.IntentForResult? = null
        // Polls the shadow activity until the app starts an activity for result. That captured
        // intent is the request the answer below must match.
        rule.waitUntil(10_000) { scenario!!.onActivity { asked = shadowOf(it).nextStartedActivityForResult }; asked != null }
        val account = GoogleSignIn.getLastSignedInAccount(app)!!
        scenario!!.onActivity {
            // receiveResult hands back the captured intent with RESULT_OK. The extras carry the
            // account read back from the preferences committed at the start.
            shadowOf(it).receiveResult(asked!!.intent, Activity.RESULT_OK,
                Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        }
        shows(PintoLang.성인_인증완료.eng)
    }

    @Test
    fun moreWorksPagesOneListType() {
        atMainMenu()
        // Opens the list through navy with 1 and the title "More", which must then show along with
        // the game.
        scenario!!.onActivity { Stage.작품_더보기.navy(1, "More") }
        shows("More")
        shows("Lighthouse")
    }

    companion object {
        lateinit var server: GameServer
        /**
         * The server starts once before the first test and stops after the last. Likes and
         * bookmarks one test adds to its store stay there for the tests after it, since close only
         * closes the activity.
         */
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
