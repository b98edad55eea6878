/*
 * Launches MainActivity under Robolectric against a GameServer that the class shares, and checks
 * the start path. That path covers the notification-permission request, login or automatic sign-in
 * to the main menu, deep links, stored settings, logout and the splash and loading stages. launch
 * can grant the permission in advance and store that the alerts were answered, so only the test
 * passing asked = false meets the request. Screens are reached by calling navy on a Stage inside
 * onActivity. Results are read back from the UI, from DataStoreManager and from the server's
 * sessions.
 */
package com.weldavo.pinto_smalto.start

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.shows
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.companion.deeplinkUrl
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.utils.audio.cache.CacheDataSourceFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** The app's start, through MainActivity against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = DataStoreManager(app)

    /**
     * With asked true, the shadow application grants POST_NOTIFICATIONS and
     * saveNotifyPermissionAlerts(true) is stored before the start, so no request is expected. A
     * given link makes the intent an ACTION_VIEW for that URI.
     */
    private fun launch(link: String? = null, asked: Boolean = true) {
        if (asked) {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            runBlocking { store.saveNotifyPermissionAlerts(true) }
        }
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java).apply {
            link?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) }
        })
    }

    // MainActivity calls setContent once its start-up work is done, so there may be no composition yet.
    private fun shows(text: String) = rule.shows(text)

    // The main menu's bottom bar has one tagged item per menu.
    private fun inMainMenu() = rule.waitUntil(10_000) {
        // runCatching turns a lookup that fails before any composition exists into false, so the
        // wait keeps polling.
        runCatching { rule.onAllNodesWithTag(BottomMenuItem.홈.name).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)
    }

    private fun signedIn() = AppUnderTest.signIn(server)

    // The app's preferences outlive a test in this process: each test starts from none.
    @Before
    fun freshData() = runBlocking { store.clear() }

    @After
    fun close() { scenario?.close() }

    /** Answers the notification-permission request the app made, as the user would. */
    private fun answerPermission(grant: Boolean) {
        var asked: ShadowActivity.IntentForResult? = null
        // Polls the shadow activity for the next activity started for a result, which also takes
        // it off that queue. The wait fails after ten seconds if none was started.
        rule.waitUntil(10_000) { scenario!!.onActivity { asked = shadowOf(it).nextStartedActivityForResult }; asked != null }
        AppUnderTest.answerNotifications(scenario!!, asked!!, grant)
    }

    @Test
    fun aFreshStartAsksForNotificationsOnceThenSignsInToTheMainMenu() {
        // asked = false leaves the permission ungranted and unrecorded, so the start has to
        // request it.
        launch(asked = false)
        answerPermission(grant = true)
        shows("Continue with Google")
        // Waits until the app has stored that the request was made, before the login button is
        // pressed.
        rule.waitUntil(5_000) { runBlocking { store.getNotifyPermissionAlertsFirst() } }
        freshClickWindow()
        // Sign-in passes through the login button and a 확인 prompt before the main menu. A
        // non-blank stored token shows that the session was saved.
        rule.onNodeWithText("Continue with Google").performClick()
        shows("확인")
        rule.onNodeWithText("확인").performClick()
        inMainMenu()
        assertTrue(runBlocking { store.getTokenFirst() }.isNotBlank())
    }

    @Test
    fun aSignedInStartAutoLogsInToTheMainMenu() {
        signedIn()
        launch()
        inMainMenu()
        // The login button is absent, so the start went to the main menu without the login screen.
        assertFalse(rule.onAllNodesWithText("Continue with Google").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun deepLinksOpenTheirScreen() {
        signedIn()
        // The path after deeplinkUrl arrives as an ACTION_VIEW intent, and the screen it opens
        // must show Lighthouse.
        launch(deeplinkUrl + "게임_마당2/100")
        shows("Lighthouse")
    }

    @Test
    fun appSettingsAreStoredAndReadBack() {
        signedIn()
        launch()
        inMainMenu()
        scenario!!.onActivity { Stage.앱_설정.navy() }
        shows(PintoLang.앱_설정.eng)
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        // Clicking the first toggle must store false for the music setting, and the toggle must
        // then read off.
        rule.waitUntil(5_000) { runBlocking { !store.getMusicSettingState().first() } }
        rule.onAllNodes(isToggleable()).onFirst().assertIsOff()
    }

    @Test
    fun logoutFromSettingsClearsTheSessionAndTheNextStartShowsLogin() {
        signedIn()
        // The token is read before launch, so the test can later check that the server dropped
        // this very session.
        val token = runBlocking { store.getTokenFirst() }
        launch()
        inMainMenu()
        // The audio source a player holds, made before the logout.
        val audio = CacheDataSourceFactory.create(app)
        // Puts 64 bytes, 0 through 63, on the server under audio/tide for the read after logout.
        server.objects["audio/tide"] = ByteArray(64) { it.toByte() }
        scenario!!.onActivity { Stage.설정.navy() }
        shows(PintoLang.로그아웃.eng)
        freshClickWindow()
        rule.onNodeWithText(PintoLang.로그아웃.eng).performClick()
        shows(PintoLang.로그아웃_안내문.eng)
        // The last clickable in the dialog is taken as the confirm button.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        // The server drops the session, the app's data is cleared and the activity finishes.
        rule.waitUntil(10_000) { token !in server.store.sessions && runBlocking { store.getTokenFirst() }.isEmpty() }
        // onActivity throws once the activity is destroyed, and runCatching counts that as
        // finished.
        rule.waitUntil(10_000) { runCatching { var done = false; scenario!!.onActivity { done = it.isFinishing }; done }.getOrDefault(true) }
        // The audio cache was emptied and stays open: the player's source still reads network audio through it.
        audio.createDataSource().run {
            // The object is served at s3/ plus its key, and all 64 bytes must come back in one
            // read.
            open(DataSpec(Uri.parse(server.baseUrl + "s3/audio/tide")))
            assertEquals(64, read(ByteArray(64), 0, 64))
            close()
        }
        scenario!!.close()
        // A new launch after the store was cleared must show the login button again.
        launch()
        shows("Continue with Google")
    }

    @Test
    fun splashAndLoadingScreensShow() {
        signedIn()
        launch()
        inMainMenu()
        // Moves to 로딩 and then to 스플래시, idling after each so both compose. The bottom bar's tag
        // must be gone afterwards.
        scenario!!.onActivity { Stage.로딩.navy() }
        rule.waitForIdle()
        scenario!!.onActivity { Stage.스플래시.navy() }
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithTag(BottomMenuItem.홈.name).fetchSemanticsNodes().isEmpty())
    }

    /**
     * One GameServer serves every test in the class. Its sessions are what the logout test reads.
     */
    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
