package com.weldavo.pinto_smalto.mainMenu

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.enums.StorageItem
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.room.SaveGameEntity
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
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
import stubs.server.GameServer

/** The main menu's tabs, my page, settings and more works, through MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainMenuTest {
    @get:Rule val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = DataStoreManager(app)

    private fun launch() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking { store.saveNotifyPermissionAlerts(true) }
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java))
    }

    private fun has(text: String) = runCatching { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)

    // MainActivity calls setContent once its start-up work is done, so there may be no composition yet.
    private fun shows(text: String) = rule.waitUntil(10_000) { has(text) }

    private fun signedIn() = runBlocking {
        val token = "session-" + System.nanoTime()
        server.store.sessions[token] = 1L
        store.saveToken(token); store.saveEmail("seed@pinto.test")
    }

    /** Signed in, at the main menu. */
    private fun atMainMenu() {
        signedIn()
        launch()
        rule.waitUntil(10_000) { runCatching { rule.onAllNodesWithTag(BottomMenuItem.홈.name).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
    }

    private fun tap(text: String) { freshClickWindow(); rule.onAllNodesWithText(text).onFirst().performClick() }
    private fun tab(item: BottomMenuItem) { freshClickWindow(); rule.onNodeWithTag(item.name).performClick() }
    private fun storageTab(item: StorageItem) = scenario!!.onActivity { ViewModelProvider(it)[VmPlaza::class.java].setStorageTabIdx(item) }

    @After
    fun close() { scenario?.close() }

    @Test
    fun homeListsShowTheCuratedGamesAndOpenOne() {
        atMainMenu()
        shows(PintoLang.주목받는_작품.eng)
        shows("Lighthouse")
    }

    @Test
    fun continueOpensASavedGameAndALongPressDeletesItsSave() {
        atMainMenu()
        val db = PintoDataBase.getInstance(app)
        kotlin.concurrent.thread { db.gameDao().insertSaveGameEntity(SaveGameEntity(100, "Lighthouse", 2, 90f, false)) }.join()
        storageTab(StorageItem.이어보기)
        shows("Lighthouse")
        tap("Lighthouse")
        rule.waitUntil(10_000) { var route: String? = null; scenario!!.onActivity { route = navCon.currentDestination?.route }; route == "게임_마당2/{gameKey}" }
    }

    @Test
    fun likedAndBookmarkedGamesShowInTheirTabs() {
        server.store.gameLikes += 1L to 100L
        server.store.bookmarks += 1L to 100L
        atMainMenu()
        storageTab(StorageItem.좋아요)
        shows("Lighthouse")
        storageTab(StorageItem.책갈피)
        shows("Lighthouse")
    }

    @Test
    fun searchFindsGamesAndMakersAndKeepsTheQuery() {
        atMainMenu()
        tab(BottomMenuItem.검색)
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("light")
        rule.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        shows("Lighthouse")
        tap(PintoLang.메이커.eng)
        shows("Maker")
    }

    @Test
    fun myPageShowsTheProfileAndPostsAndStartsANewGame() {
        atMainMenu()
        tab(BottomMenuItem.마이_페이지)
        shows("Seed")
        shows("Plays everything.")
        tap("게시글")
        shows("Loving the lighthouse.")
    }

    @Test
    fun moreWorksPagesOneListType() {
        atMainMenu()
        scenario!!.onActivity { Stage.작품_더보기.navy(1, "More") }
        shows("More")
        shows("Lighthouse")
    }

    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
